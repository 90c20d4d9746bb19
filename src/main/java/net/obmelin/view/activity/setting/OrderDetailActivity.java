/*
 * Shows one order that arrives as the intent extra "order". bindOrder fills the labels and then
 * fetches the order's eCode. That reply drives the QR image, the code text, the install button and
 * the long-press share. The fetched code is written into the order, where the install link and the
 * plan DIY launch read it later. If the eCode request fails, the QR area, the email button and the
 * code view are hidden.
 */
package net.obmelin.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.euicc.EuiccManager;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.model.Order;
import net.obmelin.model.ResponseDiy;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityOrderDetailBinding;
import unnamed.ApiResponse;
import unnamed.Country;
import unnamed.EmailDialog;
import unnamed.SharedPrefs;
import unnamed.PriceFormatter;
import unnamed.QrCodeUtils;
import unnamed.ParamMap;

public class OrderDetailActivity extends BaseActivity {

    public ActivityOrderDetailBinding binding;

    public String orderNo;
    public Order order;

    public EmailDialog dialog2;


    /**
     * Set once in assignViews and stays false below API 28, where the eUICC service does not
     * exist; it only controls whether the install button shows.
     */
    public boolean esimSupported = false;

    /**
     * 设置view
     */
    @Override
    public void setupView() {
        assignViews();
    }


    /**
     * 绑定监听
     * */
    @Override
    public void initData() {
        setToolbarTitle(getString(R.string.order));
        binding.sendEMail.setOnClickListener(this::showEmailDialog);
        binding.planDiy.setOnClickListener(this::onPlanDiyClick);
    }

    /**
     * 加载初始数据
     */
    @Override
    public void loadAll() {
        // Callers must put an Order under "order", since bindOrder reads its fields directly.
        order = (Order) getIntent().getSerializableExtra("order");
        bindOrder(order);
    }

    public final void loadOrder() {
        // Refetches by orderNo and rebinds. bindOrder then starts a QR fetch, whose callbacks hide
        // the loading indicator on success.
        showLoading();
        appState.getRechargeOrder(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new BlockingBaseObserver<Order>() {
                    @Override
                    public void onNext(@NonNull Order or) {
                        order = or;
                        bindOrder(order);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });

    }

    public final void bindOrder(Order order) {

        // Country codes are resolved to names in the current language, and each name is followed
        // by a space; two countries give "A B " with a trailing space.
        Iterable<Country> countries =
                Country.findAll(context,
                        getLanguageCode(),
                        order.getCountries());
        StringBuffer buffer=new StringBuffer();
        countries.forEach(l->{
            buffer.append(l.name+" ");
        });
        binding.planNames.setText(buffer);
        // The formatted amount gets a dollar sign after it.
        binding.orderPrice.setText(PriceFormatter.formatPrice(order.getAmount()) + "$");
        binding.orderId.setText(order.getId());
        binding.orderDataPlanTotal.setText(order.getTerminal());
        // Available MB goes through toDouble first, then formatSize builds the display text.
        binding.orderDataPlanRemain.setText(PriceFormatter.formatSize(
                PriceFormatter.toDouble(
                        order.getAvailMb())));
        binding.orderTotalDays.setText(order.getAvailDays() + getString(R.string.day));
        binding.orderDate.setText(order.getCreatedAt());
        binding.planType.setText(order.getProduct());
        binding.orderStatus.setText(order.getStatus());
        binding.payType.setText(order.getPayment());
        // The QR request is keyed by the order number, not the id shown in orderId.
        loadQrCode(order.getOrderNo());
    }

    private void assignViews() {
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // EuiccManager needs API 28, so older devices skip the check and keep the false default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccManager euiccManager = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);
            esimSupported = euiccManager != null && euiccManager.isEnabled();
        }
    }

    private void showEmailDialog(View view) {
        // sendEmail receives the order field as it is at the moment the user taps send.
        dialog2 = new EmailDialog(context, "", new EmailDialog.Listener() {
            @Override
            public void onSend(String value) {
                sendEmail(value, order);
            }

            @Override
            public void cancel() {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    private void sendEmail(String email, Order order) {
        showLoading();
        // Reads the stored account fresh for each send, because this activity keeps no profile
        // field.
        ReturnProfile profile = new Gson().fromJson(SharedPrefs.getString(context, "user"),
                ReturnProfile.class);
        appState.sendEsimEmail(ParamMap.of(
                        "account", profile.getAccount(),
                        "rechargeId", order.getId(),
                        "email", email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidResponse) {
                        showToast(getString(R.string.sended));
                        hideLoading();
                        dialog2.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * 请求二维码数据
     */
    public final void loadQrCode(String orderNo) {
        showLoading();
        appState.getRechargeEcode(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>() {
                    @Override
                    public void onNext(@NonNull ResponseDiy responseDiy) {
                        // The same code string feeds the QR bitmap, the text view and the order,
                        // so the install link and the plan DIY launch see it.
                        Bitmap bitmap = QrCodeUtils.createQrCode(context, responseDiy.getValue());
                        binding.emailIccidTextView.setText(responseDiy.getValue());
                        order.setECode(responseDiy.getValue());
                        com.bumptech.glide.Glide.with(context)
                                .load(bitmap)
                                .into(binding.qrCode);
                        binding.qrCode.setOnLongClickListener((view) -> {
                            shareQrCode(bitmap);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        });
                        // Install is offered only where an enabled eUICC manager was found.
                        binding.emailInstallNowBtn.setVisibility(esimSupported ? View.VISIBLE : View.GONE);
                        binding.emailInstallNowBtn.setOnClickListener(OrderDetailActivity.this::openEcodeLink);
                        hideLoading();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Without an eCode there is nothing to show, share or email, so those
                        // views are hidden.
                        binding.qrCodeLayout.setVisibility(View.GONE);
                        binding.sendEMail.setVisibility(View.GONE);
                        binding.emailIccid.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }

    private void openEcodeLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //打开连接ecode
        intent.setData(Uri.parse(order.getECode()));
        // The button is wired only after loadQrCode stored the eCode, so the URI parsed above is
        // the fetched code.
        startActivity(intent);

    }

    /**
     * 分享二维码
     */
    private void shareQrCode(Bitmap bitmap) {
        // Saves the bitmap into the shared image store to get a content URI; a null result means
        // the insert failed, and nothing is shared.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        if (url == null) {
            return;
        }
        Uri imageUri = Uri.parse(url);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.qr));
        context.startActivity(shareIntent);
    }

    private void onPlanDiyClick(View v) {
        openPlanDiy();
    }

    public final void openPlanDiy() {

        // Only the first country of the order seeds the DIY plan.
        Country country =
                Country.find(context, order.getCountries()[0]);
        Intent intent = new Intent(context, PlanDIYActivity.class);
        intent.putExtra("bean", Bean.builder()
                .local(country.localName)
                .countries(new String[]{country.localName})
                .topic(country.name)
                .isDiscount(false)
                .flag(country.flag)
                .build());
        // check is true once an eCode is set on the order, either from the intent's order or from
        // loadQrCode.
        intent.putExtra("check", Objects.nonNull(order.getECode()));
        startActivity(intent);
    }

}
