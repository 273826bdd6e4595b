package callbacks;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiCallback;

/** The screens' reply callback: each overrides the replies it waits for, the rest are ignored. */
public abstract class ApiCallbackAdapter implements ApiCallback {
    @Override
    public void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> list) {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onItem(HashMap<String, String> item) {
    }
}
