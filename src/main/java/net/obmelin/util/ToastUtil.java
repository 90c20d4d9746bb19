/*
 * Shows a long toast with the text str in the custom_toast layout, placed at the bottom of the
 * screen and raised 200 pixels.
 */
package net.obmelin.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.obmelin.R;

public class ToastUtil {

        public static void DisplayToast(Context context, String str) {

                // context must be an Activity, because its layout inflater is used; any other
                // Context throws ClassCastException.
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast,
                        null);
                TextView text = layout.findViewById(R.id.text);
                text.setText(str);
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.BOTTOM, 0, 200);
            toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
        }

}
