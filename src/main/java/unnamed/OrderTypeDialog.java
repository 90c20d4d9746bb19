/*
 * Shows a dialog with three buttons and forwards each click to an OrderTypeListener, then closes
 * the dialog. createView inflates the layout, and initListeners looks up the buttons in
 * getContentView, so that view must exist before initListeners runs. The listener comes from the
 * constructor and is read on every click.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import net.obmelin.R;

public class OrderTypeDialog  extends BaseDialog implements View.OnClickListener {

    public OrderTypeDialog(Context context, boolean isLandscape, OrderTypeListener listener) {
        super(context, isLandscape);
        // A null listener makes any of the three buttons throw when clicked.
        this.listener = listener;
    }


    @Override
    public View createView() {
        View view = this.getLayoutInflater().inflate(R.layout.dialog_order_type, null);
        // Outside cancelling is turned off so the dialog ends through its buttons.
        this.setOutsideCancelable(false);
        return view;
    }

    @Override
    public void initListeners() {
        this.getContentView().findViewById(R.id.add_all).setOnClickListener(this);
        this.getContentView().findViewById(R.id.add_iccid).setOnClickListener(this);
        this.getContentView().findViewById(R.id.buy_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_all){
            listener.onAddAll();
        }
        if (v.getId() == R.id.add_iccid){
            listener.onAddIccid();
        }
        if (v.getId() == R.id.buy_record){
            // The buy_record button reports cancel to the listener.
            listener.cancel();
        }
        // Runs after any click, including an id that matches none of the checks above, so each
        // click closes the dialog.
        this.dismiss();
    }


    public interface OrderTypeListener{
        void onAddAll();
        void onAddIccid();
        void cancel();
    }

    public OrderTypeListener listener;
}
