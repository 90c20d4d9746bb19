/*
 * Shows Order items as item_order rows in a list adapter. Each bind fills the texts, then sets
 * visibility of cancel/repay by status, of the eSIM buttons by product and terminal type, and of
 * the QR/install section by whether an eSIM code exists, before wiring click handlers. Send, get,
 * cancel and repay clicks go to the OrderActionListener; install and QR long-press are handled
 * here through context, opening the code as a URI or sharing the QR image via MediaStore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;
import java.util.Objects;

import net.obmelin.R;
import net.obmelin.model.Order;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderAdapter extends com.chad.library.adapter4.BaseQuickAdapter<Order, QuickViewHolder> {
    public Context context;
    /**
     * Gates onInstallClick: when false, tapping install only shows a toast.
     */
    public boolean isSupport;
    /**
     * Called without a null check from four click handlers, so it must be set before any of those
     * buttons is tapped.
     */
    public OrderActionListener listener;

    public interface OrderActionListener {
        void onSendEsimCode(Order bean);
        void onGetEsimCode(String orderNo, int position);
        void onCancel(Order bean);
        void onRepay(Order bean);
    }

    public OrderAdapter(Context context, List<Order> list, boolean isSupport, OrderActionListener listener) {
        super(list);
        this.context = context;
        this.isSupport = isSupport;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Order bean) {
        holder.setText(R.id.order_ordernum, StringUtils.format("{}: {}",context.getString(R.string.order_number),bean.getId()));
        holder.setText(R.id.order_createtime, bean.getCreatedAt());
        holder.setText(R.id.order_date_time, StringUtils.format("{}: {}",context.getString(R.string.pay_way),bean.getPayment()));
        holder.setText(R.id.payment_status, StringUtils.format("{}: {}",context.getString(R.string.status),bean.getStatus()));
        TextView textStatus = (TextView)holder.getView(R.id.payment_status);
        // Rows are recycled, so every branch sets both buttons' visibility explicitly; only
        // COMPLETED and UNPAID are told apart, and any other status gets gray text with both
        // buttons hidden.
        if(bean.getStatus().equals("COMPLETED")){
            textStatus.setTextColor(context.getResources().getColor(R.color.blue_4aa,null));
            holder.getView(R.id.item_order_cancel).setVisibility(View.GONE);
            holder.getView(R.id.item_repay).setVisibility(View.GONE);
        }
        else{
            textStatus.setTextColor(context.getResources().getColor(R.color.gray_999,null));
            if(bean.getStatus().equals("UNPAID")){
                holder.getView(R.id.item_order_cancel).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_repay).setVisibility(View.VISIBLE);
            }
            else {
                holder.getView(R.id.item_order_cancel).setVisibility(View.GONE);
                holder.getView(R.id.item_repay).setVisibility(View.GONE);
            }
        }

        // A literal $ is appended after the formatted amount.
        holder.setText(R.id.order_status_state, StringUtils.format("{}: {}$",context.getString(R.string.pay_amount),PriceFormatter.formatPrice(bean.getAmount())));

        ImageView planQr = (ImageView)holder.getView(R.id.item_order_qr);
        //判断是否是充话费的
        if(Objects.equals(bean.getProduct(), "VOS_RECHARGE")){
            holder.getView(R.id.get_esim_code).setVisibility(View.GONE);
            holder.getView(R.id.send_esim_code).setVisibility(View.GONE);
            holder.setText(R.id.order_planname, context.getString(R.string.voice_recharge));
        }
        else{
            // Objects.equals tolerates a null terminal type, which counts as not E_SIM and hides
            // both buttons.
            if(!Objects.equals(bean.getTerminalType(), "E_SIM")) {
                holder.getView(R.id.get_esim_code).setVisibility(View.GONE);
                holder.getView(R.id.send_esim_code).setVisibility(View.GONE);
            }
            else{
                holder.getView(R.id.get_esim_code).setVisibility(View.VISIBLE);
                holder.getView(R.id.send_esim_code).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.order_planname, bean.getI18nName());
        }
        //判断是否有返回esim激活码
        if(bean.getECode()!=null){
            holder.getView(R.id.item_order_layout).setVisibility(View.VISIBLE);
            //设置ecode文本
            holder.setText(R.id.item_order_ecode, bean.getECode());
            //设置qr
            Bitmap bitmap = QrCodeUtils.createQrCode(context, bean.getECode());
            com.bumptech.glide.Glide.with(context).load(bitmap).into(planQr);
            // The long-click handler captures this bind's bitmap, so sharing uses the code of the
            // order currently in the row.
            planQr.setOnLongClickListener((v)->onQrLongClick(bitmap,v));
            //安装
            holder.getView(R.id.item_order_install).setOnClickListener((v)->onInstallClick(bean,v));
        }
        else{
            // Install and QR listeners are not cleared here; a recycled row keeps the old ones,
            // but the section holding them is hidden.
            holder.getView(R.id.item_order_layout).setVisibility(View.GONE);
        }
        // These four listeners are reset on every bind regardless of visibility, so a recycled row
        // always reports the current bean.
        holder.getView(R.id.send_esim_code).setOnClickListener((v)->onSendEsimClick(bean, v));
        // The position passed on is the one from bind time, not looked up again when clicked.
        holder.getView(R.id.get_esim_code).setOnClickListener((v)->onGetEsimClick(bean, position,v));
        holder.getView(R.id.item_order_cancel).setOnClickListener((v)->onCancelClick(bean, v));
        holder.getView(R.id.item_repay).setOnClickListener((v)->onRepayClick(bean, v));
    }

    private boolean onQrLongClick(Bitmap bitmap, View view){
        shareBitmap(bitmap);
        // Returning false reports the long click as not consumed, after the share has already been
        // started.
        return false;
    }

    private void onInstallClick(Order bean, View view){
        if(isSupport) {
            String ecode = bean.getECode();
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The eSIM code itself is used as the URI to view; which app handles it is left to the
            // system.
            intent.setData(Uri.parse(ecode));
            context.startActivity(intent);
        }
        else{
            Toast.makeText(context,context.getString(R.string.support_esim_tips),Toast.LENGTH_SHORT).show();
        }
    }

    private void onSendEsimClick(Order bean, View view){
        listener.onSendEsimCode(bean);
    }

    public final void onGetEsimClick(Order bean, int position, View view){
        listener.onGetEsimCode(bean.getOrderNo(), position);
    }

    public final void onCancelClick(Order bean, View view){
        listener.onCancel(bean);
    }

    public final void onRepayClick(Order bean, View view){
        listener.onRepay(bean);
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the item_order layout.
        return new QuickViewHolder(R.layout.item_order,parent);
    }

    public final void shareBitmap(Bitmap bitmap) {
        // Saves the bitmap into shared images with no title or description; insertImage returns
        // the new item's URI string, or null on failure.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null,null);
        if (url == null) {
            // On failure nothing is shared and the user gets no message.
            return;
        }
        Uri uri = Uri.parse(url);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping in a chooser, titled with R.string.qr, lets the user pick the target app on
        // each share.
        shareIntent = Intent.createChooser(shareIntent,context.getString(R.string.qr));
        context.startActivity(shareIntent);
    }
}
