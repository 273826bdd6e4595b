/*
 * Receives network results: a start signal, one item, a flat list, named groups of lists, a
 * success message, or a coded error.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

public interface ApiCallback {
    void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> grouped);

    void onStart();
    void onList(ArrayList<HashMap<String, String>> list);

    void onSuccess(String message);

    void onError(int code, String message);

    void onItem(HashMap<String, String> item);
}
