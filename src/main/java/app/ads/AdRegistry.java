/*
 * Process-wide static lists; FullScreenAdDialog picks a random entry from items.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRegistry {
    public static List<AdItem> items = new ArrayList<>();
    public static List<AppInfo> extraItems = new ArrayList<>();

    public AdRegistry() {
    }
}
