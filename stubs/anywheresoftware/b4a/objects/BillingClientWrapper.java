// Stand-in for the Google Play billing library's B4A wrapper: no store here, so it answers unpaid; only a test's own call can mark a product purchased.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.HashSet;

public class BillingClientWrapper {
    private static final HashSet<String> purchased = new HashSet<String>();

    /** True only for a product that a test marked purchased: with no store nothing else is ever bought. */
    public boolean IsPurchased(String productId) {
        synchronized (purchased) {
            return purchased.contains(productId);
        }
    }

    /** A purchase flow is not granted here: nothing is bought, the caller gets false. */
    public boolean LaunchBillingFlow(String productId) {
        return false;
    }

    /** For tests only: marks (or unmarks) a product as purchased. */
    public static void SetPurchasedForTest(String productId, boolean isPurchased) {
        synchronized (purchased) {
            if (isPurchased)
                purchased.add(productId);
            else
                purchased.remove(productId);
        }
    }

    /** A product's store details; none come without a store, so it stays uninitialized. */
    public static class SkuDetailsWrapper extends AbsObjectWrapper<Object> {
    }
}
