package app.dalvavia.com.offers;

import android.content.Intent;

import org.mintsoft.mintlib.PPV;

import java.util.HashMap;

import app.dalvavia.com.R;
import app.network.OffersCallback;
import app.network.ServerConfig;
import listeners.NavClickRouter;

/**
 * Paid page views: the list comes through OffersCallback and a row opens its page in PPV.
 * pendingOffer is the offer whose reward the congratulation screen just showed.
 */
public class PPVOffers extends APIOffers {
    public static String pendingOffer;

    @Override
    public void load() {
        findViewById(R.id.close).setOnClickListener(new NavClickRouter(this, 16));
        ServerConfig.loadConfig(this, new OffersCallback(this, new ApiOffersCallback(this)));
    }

    @Override
    public void open(HashMap<String, String> offer) {
        startActivity(new Intent(this, PPV.class).putExtra("url", offer.get("url")));
    }
}
