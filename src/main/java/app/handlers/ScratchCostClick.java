/*
 * Opens the buy dialog for one scratch-card category row. It copies the row's name, id and cost,
 * plus the current balance, into the ScratcherCat activity. On first use it builds the dialog and
 * wires its plus, minus, close and ok buttons. It then fills in name and quantity and shows the
 * dialog; later clicks reuse it and only refresh the text.
 */
package app.handlers;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.dalvavia.com.Home;
import app.dalvavia.com.games.ScratcherCat;
import app.listeners.ClickDispatcher;
import app.listeners.ViewClickListener;
import referral.ScreenUtils;
import listeners.ActionClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScratchCostClick implements View.OnClickListener {
    public final ScratcherCat.CategoryAdapter adapter;
    public final int position;

    public ScratchCostClick(ScratcherCat.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ScratcherCat cat = adapter.outer;
        ArrayList<HashMap<String, String>> items = cat.items;
        int position = this.position;
        // Values come from the items entry at the position fixed when this listener was made. A
        // missing id or cost key yields null, and parsing it throws NumberFormatException.
        String name = items.get(position).get("name");
        String id = cat.items.get(position).get("id");
        String cost = cat.items.get(position).get("cost");
        // The balance is parsed from the shared Home.balance string on every click, so it must be
        // an integer string.
        cat.balance = Integer.parseInt(Home.balance);
        cat.cost = Integer.parseInt(cost);
        cat.itemId = id;
        // The id is kept both as text and as a number, so it must parse as an integer.
        cat.itemNumber = Integer.parseInt(id);
        // The dialog is built once per activity, and its text views are stored on the activity so
        // later clicks can update them.
        if (cat.buyDialog == null) {
            Dialog dialog = ScreenUtils.createDialog(cat, R.layout.dialog_scratch_buy, 0.8f);
            cat.buyDialog = dialog;
            View found = dialog.findViewById(R.id.buy_name);
            cat.nameText = (TextView) found;
            found = cat.buyDialog.findViewById(R.id.buy_quantity);
            cat.quantityText = (TextView) found;
            found = cat.buyDialog.findViewById(R.id.buy_info);
            cat.infoText = (TextView) found;

            View plusButton = cat.buyDialog.findViewById(R.id.buy_plus);
            plusButton.setOnClickListener(new ClickDispatcher(cat, 12));

            View minusButton = cat.buyDialog.findViewById(R.id.buy_minus);
            minusButton.setOnClickListener(new ViewClickListener(cat, 13));

            View closeButton = cat.buyDialog.findViewById(R.id.buy_close);
            closeButton.setOnClickListener(new ActionClickListener(cat, 14));

            View okButton = cat.buyDialog.findViewById(R.id.buy_ok);
            okButton.setOnClickListener(new ScratchDialogClick(cat, 1));
        }

        cat.nameText.setText(name);
        // Quantity is not reset here, so the dialog shows whatever quantity the activity already
        // holds.
        cat.quantityText.setText(String.valueOf(cat.quantity));
        cat.buyDialog.show();
    }
}
