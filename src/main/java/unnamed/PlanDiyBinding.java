/*
 * Inflates activity_plan_diy and finds every view the plan builder uses once, in the constructor,
 * so later code reads final fields instead of calling findViewById. Several field names differ
 * from the ids they hold: btnPay is plan_buy_btn, tvOriginalPrice is real_amount and tvTopic is
 * plan_name_tv. Check the constructor before renaming ids in the layout. The nested permissionTip
 * binding is built from the included view with id permission_tip, so its own lookups search only
 * inside that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Typed access to the views of the activity_plan_diy layout.
 */
public final class PlanDiyBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView rvTopic;
    public final RecyclerView rvType;
    public final RecyclerView rvDay;
    public final RecyclerView rvMb;
    public final RecyclerView rvTerminal;
    public final EditText etTerminal;
    public final View ivScan;
    public final View btnTerminalList;
    public final TextView btnPay;
    public final TextView tvOriginalPrice;
    public final TextView tvPrice;
    public final TextView tvData;
    public final TextView tvDetail;
    public final TextView tvTips;
    public final TextView tvTopic;
    public final TextView tvEsimTip;
    public final View topicTitle;
    public final View esimTipIcon;
    public final View esimSupportView;
    public final View terminalLayout;
    public final View checkModeLayout;
    public final ImageView ivFlag;
    /**
     * A child binding rather than a plain View, so the tip's name and text views can be reached
     * through it.
     */
    public final PermissionTipBinding permissionTip;

    private PlanDiyBinding(View root) {
        rootView = root;
        rvTopic = root.findViewById(R.id.topic_recycler);
        rvType = root.findViewById(R.id.types_recycler);
        rvDay = root.findViewById(R.id.time_recycler);
        rvMb = root.findViewById(R.id.data_recycler);
        rvTerminal = root.findViewById(R.id.diy_card_rc);
        etTerminal = root.findViewById(R.id.iccid_number);
        ivScan = root.findViewById(R.id.iccid_scan);
        btnTerminalList = root.findViewById(R.id.card_list_icon);
        btnPay = root.findViewById(R.id.plan_buy_btn);
        tvOriginalPrice = root.findViewById(R.id.real_amount);
        tvPrice = root.findViewById(R.id.diy_plan_prise_sum);
        tvData = root.findViewById(R.id.plan_data);
        tvDetail = root.findViewById(R.id.plan_content_tv);
        tvTips = root.findViewById(R.id.tips);
        tvTopic = root.findViewById(R.id.plan_name_tv);
        tvEsimTip = root.findViewById(R.id.device_support_tv);
        topicTitle = root.findViewById(R.id.topic_title);
        esimTipIcon = root.findViewById(R.id.device_support_icon);
        esimSupportView = root.findViewById(R.id.device_status);
        terminalLayout = root.findViewById(R.id.card_num_layout);
        checkModeLayout = root.findViewById(R.id.text_check_esim);
        ivFlag = root.findViewById(R.id.iv_flag);
        // The include with id permission_tip must be present, because bind looks for the tip's two
        // text views beneath the view found here.
        permissionTip = PermissionTipBinding.bind(root.findViewById(R.id.permission_tip));
    }

    @NonNull
    public static PlanDiyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached, so the caller places it.
        return new PlanDiyBinding(inflater.inflate(R.layout.activity_plan_diy, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
