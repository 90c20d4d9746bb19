/*
 * Lets the user choose one coupon from the list in the "coupons" extra, or none, and returns the
 * choice under "model" with result code 2222. loadData takes the starting choice from each
 * coupon's select flag. onItemClick flips those flags so that selectedIndex, selectedCoupon and
 * the rows stay in step. Confirming returns selectedCoupon, which is null when nothing is chosen.
 */
package net.obmelin.view.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.CouponModel;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivitySelectCouponBinding;
import unnamed.CouponSelectAdapter;
import unnamed.DebugLog;

public class SelectCouponActivity extends BaseActivity {

    public ActivitySelectCouponBinding binding;
    public List<CouponModel> coupons;
    /**
     * A value of -1 means no coupon is chosen; otherwise it is the chosen coupon's position in the
     * list.
     */
    public int selectedIndex = -1;
    public CouponModel selectedCoupon = null;

    private void onConfirmClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("model", selectedCoupon);
        // The caller tells this result apart by code 2222, and the extra is null when no coupon is
        // chosen.
        setResult(2222, intent);
        finish();
    }

    @Override
    public void bindView() {
        binding = ActivitySelectCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.coupon));
        binding.couponList.setLayoutManager(new LinearLayoutManager(context));
        binding.confirmButton.setVisibility(View.VISIBLE);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void loadData() {
        coupons = (List<CouponModel>) getIntent().getSerializableExtra("coupons");
        // If several coupons arrive flagged, the last flagged one becomes the choice.
        for (int i = 0; i < coupons.size(); i++) {
            CouponModel model = coupons.get(i);
            if (model.isSelect()) {
                selectedIndex = i;
                selectedCoupon = model;
            }
        }
        DebugLog.logError("" + coupons.size());
        BaseQuickAdapter adapter = new CouponSelectAdapter(context, coupons);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.couponList.setAdapter(adapter);
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // There are three cases: with nothing chosen, the tapped coupon becomes the choice;
        // tapping the chosen coupon clears the choice; otherwise the old coupon is unflagged and
        // the tapped one flagged. For example, with 2 chosen, a tap on 5 flips 2 off and 5 on and
        // sets selectedIndex to 5.
        if (selectedIndex == -1) {
            selectedIndex = position;
            selectedCoupon = (CouponModel) adapter.getItem(position);
            selectedCoupon.setSelect(!selectedCoupon.isSelect());
        } else if (selectedIndex == position) {
            selectedIndex = -1;
            CouponModel model = (CouponModel) adapter.getItem(position);
            model.setSelect(!model.isSelect());
            selectedCoupon = null;
        } else {
            CouponModel lastSelected = (CouponModel) adapter.getItem(selectedIndex);
            lastSelected.setSelect(!lastSelected.isSelect());
            selectedIndex = position;
            selectedCoupon = (CouponModel) adapter.getItem(selectedIndex);
            selectedCoupon.setSelect(!selectedCoupon.isSelect());
        }
        // The whole list is redrawn because up to two rows changed.
        adapter.notifyDataSetChanged();
    }
}
