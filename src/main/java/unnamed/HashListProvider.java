/*
 * Returns a new HashList on every call, so one caller's changes do not reach another.
 */
package unnamed;

import java.util.List;

public class HashListProvider {

    public static List<String> getHashes() {
        return new HashList();
    }

}
