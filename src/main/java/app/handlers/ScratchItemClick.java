/*
 * Click handler for a scratch-card row. It records the chosen card on ScratcherCat and launches
 * the Scratcher screen through the activity's result launcher, passing the row's name, background,
 * coordinates and id as extras.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.dalvavia.com.games.Scratcher;
import app.dalvavia.com.games.ScratcherCat;

public final class ScratchItemClick implements View.OnClickListener {
    public final ScratcherCat.CategoryAdapter adapter;
    public final String[] urls;
    public final int position;

    public ScratchItemClick(ScratcherCat.CategoryAdapter adapter, String[] urls, int position) {
        this.adapter = adapter;
        this.urls = urls;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ScratcherCat.CategoryAdapter adapter = this.adapter;
        // getClass() only throws NullPointerException when adapter is null.
        adapter.getClass();
        // Only the first entry of urls is read, and it becomes the scratch id.
        String id = urls[0];
        ScratcherCat cat = adapter.outer;
        cat.scratchId = id;
        int position = this.position;
        cat.selectedPosition = position;
        Intent intent = new Intent(adapter.context, Scratcher.class);
        intent.putExtra("name", cat.items.get(position).get("name"));
        intent.putExtra("image", cat.items.get(position).get("bg"));
        intent.putExtra("coord", cat.items.get(position).get("coord"));
        intent.putExtra("id", cat.scratchId);
        // Launching through the activity's result launcher routes Scratcher's result back to
        // ScratcherCat.
        cat.scratchLauncher.launch(intent);
    }
}
