// Stand-in for the B4X HttpUtils2 service module: every module declares a field of this type; nothing calls it.
package ixroza.abmusictrainer;

public class httputils2service {
}
