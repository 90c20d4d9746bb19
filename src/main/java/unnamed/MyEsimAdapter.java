/*
 * Binds each Order into an item_my_esim_list row with its plan, status, number and date, and draws
 * a QR code of its machine code through QrCodeUtils. A tap starts EsimDetailActivity with the
 * order under the extra plan, and a long press on the code gives the bitmap to the OnSaveListener.
 * The list reference is kept as given and is never changed here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Order;
import net.obmelin.view.activity.setting.EsimDetailActivity;

/**
 * The user's eSIMs. A row opens the eSIM's details; a long press on its QR code hands the bitmap
 * to the listener to be saved.
 */
public class MyEsimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Order> list;
    public OnSaveListener listener;

    public interface OnSaveListener {
        void onSave(Bitmap bitmap);
    }

    public MyEsimAdapter(Context context, List<Order> list, OnSaveListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_esim_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Order order = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.esim_order_plan)).setText(order.getPlanName());
        ((TextView) item.findViewById(R.id.esim_order_state)).setText(order.getStatus());
        ((TextView) item.findViewById(R.id.esim_order_num)).setText(order.getOrderNo());
        ((TextView) item.findViewById(R.id.esim_order_date)).setText(order.getCreatedAt());
        ImageView qr = item.findViewById(R.id.qrcode);
        // The QR bitmap is rebuilt on every bind, including when a row scrolls back into view. An
        // order without a machine code gets null, which clears the image.
        Bitmap bitmap = order.getMachineCode() == null ? null : QrCodeUtils.createQrCode(context, order.getMachineCode());
        qr.setImageBitmap(bitmap);
        qr.setOnLongClickListener(v -> {
            // With no machine code the listener receives null, so it must handle that case.
            listener.onSave(bitmap);
            // Returning true marks the long press as handled, so no click follows it on release.
            return true;
        });
        // Passing the order as an extra requires Order to be Serializable or Parcelable.
        item.setOnClickListener(v -> context.startActivity(new Intent(context, EsimDetailActivity.class).putExtra("plan", order)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
