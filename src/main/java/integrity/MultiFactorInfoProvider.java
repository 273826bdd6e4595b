package integrity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzbb;
import com.google.firebase.auth.internal.zzx;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiKeyRequestSender;

public final class MultiFactorInfoProvider implements Response.ErrorListener {
    public Object target;
    public MultiFactorInfoProvider() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((ApiKeyRequestSender) target).listener.onError(-9, error.getMessage() + "");
    }

    /**
     * Only valid when target is a zzx. Returns a new list, empty when no enrolled list is present, so
     * callers never receive null.
     */
    public ArrayList getMultiFactorInfos() {
        ArrayList<PhoneMultiFactorInfo> infos;
        zzbb enrolledPhoneNumberList = ((zzx) target).o;
        if (enrolledPhoneNumberList != null) {
            infos = new ArrayList<>();
            // Copying into a new list keeps changes to the returned list away from the source
            // list.
            for (PhoneMultiFactorInfo phoneMultiFactorInfo : (List<PhoneMultiFactorInfo>) enrolledPhoneNumberList.d) {
                infos.add(phoneMultiFactorInfo);
            }
        } else {
            infos = new ArrayList<>();
        }
        return infos;
    }
    public MultiFactorInfoProvider(ApiKeyRequestSender callback) {
        this.target = callback;
    }

    public MultiFactorInfoProvider(zzx zzxVar) {
        // Rejects null here so that getMultiFactorInfos can cast and read target.
        Preconditions.checkNotNull(zzxVar);
        this.target = zzxVar;
    }
}
