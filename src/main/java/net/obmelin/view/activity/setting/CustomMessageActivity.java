/*
 * Runs a feedback screen with a paged list of the user's past messages and a panel for writing a
 * new message with up to three attached images. The images list backs a three-column grid. It
 * holds the picked images, followed by an add-button placeholder while fewer than three are
 * picked, and remainingImageSlots counts how many more may be added. Sending converts each picked
 * image to Base64 and posts the images with the text, then resets the panel and reloads the list
 * from page one. pageNo always holds the next page to request, and loadMore records whether the
 * current fetch is a load-more or a refresh.
 */
package net.obmelin.view.activity.setting;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.model.CustomMsg;
import net.obmelin.model.MyObs;
import net.obmelin.model.ReleaseImage;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityCustomMessageBinding;
import unnamed.ApiResponse;
import unnamed.CustomerService;
import unnamed.DensityUtils;
import unnamed.GridSpacingDecoration;
import unnamed.ImageAdapter;
import unnamed.MessageAdapter;
import unnamed.SharedPrefs;
import unnamed.QrCodeUtils;
import unnamed.ServiceProvider;
import unnamed.UriPathUtils;

public class CustomMessageActivity extends BaseActivity {

    public ActivityCustomMessageBinding binding;
    /**
     * New picks are inserted at the front, so the placeholder stays last, which is the position
     * onMediaPicked and onRemove rely on.
     */
    public List<ReleaseImage> images;
    public ImageAdapter imageAdapter;
    /**
     * Marked with setBtn(true). Clicking it opens the picker, and it is skipped when images are
     * converted to Base64.
     */
    public ReleaseImage addButtonImage;
    /**
     * Starts at 3 and limits how many picked images are kept. Removing an image increases it, and
     * picking images decreases it.
     */
    public int remainingImageSlots = 3;
    public ActivityResultLauncher<String> mediaPickerLauncher;
    public CustomerService customerService;
    public ArrayList<CustomMsg> messages;
    public MessageAdapter messageAdapter;
    public ReturnProfile profile;
    public int pageNo = 1;
    public boolean loadMore = true;
    /**
     * Rebuilt from images on every send, so a failed attempt leaves no duplicates behind.
     */
    public List<String> base64Images;

    @Override
    public void initViews() {
        binding = ActivityCustomMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        customerService = ServiceProvider.CUSTOM_SERVER.create(CustomerService.class);
    }

    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.feedback));

        images = new ArrayList<>();
        addButtonImage = new ReleaseImage();
        base64Images = new ArrayList<>();

        messages = new ArrayList<>();
        binding.customerRecycler.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageAdapter(this);
        binding.customerRecycler.setAdapter(messageAdapter);

        binding.bottomLayout.setOnClickListener(this::showInputPanel);
        binding.editCommentButton.setOnClickListener(this::onSendClick);

        addButtonImage.setBtn(true);
        images.add(addButtonImage);

        binding.feedbackRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.feedbackRecycler.addItemDecoration(new GridSpacingDecoration(DensityUtils.dpToPx(context, 6), DensityUtils.dpToPx(context, 6)));
        imageAdapter = new ImageAdapter(this, images, new ImageAdapter.OnImageActionListener() {
            @Override
            public void onRemove(int position) {
                // With three images the placeholder is gone, so it is appended at the end before
                // the removal, which leaves positions 0 to 2 unchanged. For example, [c, b, a]
                // with position 1 becomes [c, b, a, button] and then [c, a, button], and the free
                // slots rise from 0 to 1.
                if (images.size() == 3 && !images.contains(addButtonImage)) {
                    images.add(addButtonImage);
                }
                images.remove(position);
                remainingImageSlots++;
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(ReleaseImage image) {
                if (image.isBtn()) {
                    mediaPickerLauncher.launch("image/*");
                }
            }
        });
        binding.feedbackRecycler.setAdapter(imageAdapter);
        binding.imageContentClose.setOnClickListener(this::hideInputPanel);
        binding.feedbackClose.setOnClickListener(this::hidePreview);
        binding.customerRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh clears the shown messages and restarts from page 1. Setting loadMore
                // to false makes the callback end the refresh rather than the load-more.
                loadMore = false;
                messages.clear();
                messageAdapter.setData(messages);
                pageNo = 1;
                fetchMessages();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore = true;
                fetchMessages();
            }
        });
        mediaPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.GetMultipleContents(),
                this::onMediaPicked);
    }

    private void onSendClick(View view) {
        String content = binding.feedbackContent.getText().toString();
        // Text is required, so images alone cannot be sent.
        if (content.isEmpty()) {
            showToast(getString(R.string.please_input));
            return;
        }
        base64Images.clear();
        images.forEach(this::addImageBase64);
        submitMessage(content);
    }

    public final void addImageBase64(ReleaseImage image) {
        if (!image.isBtn()) {
            base64Images.add(QrCodeUtils.toBase64(image.getUrl()));
        }
    }

    /**
     * Called when mediaPickerLauncher returns with
     * the result of the internal request operation
     */
    public final void onMediaPicked(List<Uri> list) {
        if (!list.isEmpty()) {
            // The picker sets no limit, so only as many images as there are free slots are kept.
            list = list.subList(0, Math.min(list.size(), remainingImageSlots));
            for (int i = 0, len = list.size(); i < len; i++) {
                ReleaseImage releaseImage = new ReleaseImage();
                releaseImage.setUrl(UriPathUtils.getPath(context, list.get(i)));
                // Inserting each image at index 0 reverses the picked order and keeps the
                // placeholder last.
                images.add(0, releaseImage);
            }
            // A size of 4 means three images plus the placeholder, so the full grid drops the
            // placeholder at index 3. For example, starting with only the placeholder and picking
            // five images keeps three, giving [third, second, first, button]; the button is then
            // removed and the free slots drop from 3 to 0.
            if (images.size() == 4) {
                images.remove(3);
            }
            remainingImageSlots -= list.size();
            imageAdapter.notifyDataSetChanged();
        } else {
            showToast("No media selected");
        }
    }

    /**
     * Opens the full-size overlay and loads into it, with Glide, the image that data resolves to;
     * hidePreview closes the overlay.
     */
    public void showPreview(String data) {
        binding.imageOpenLayout.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(context)
                .load(QrCodeUtils.resolveUrl(data))
                .into(binding.contentImage);
    }

    private void hidePreview(View view) {
        binding.imageOpenLayout.setVisibility(View.GONE);
    }

    private void showInputPanel(View view) {
        binding.feedbackLayout.setVisibility(View.VISIBLE);
    }

    private void hideInputPanel(View view) {
        binding.feedbackLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        Gson gson = new Gson();
        // fetchMessages and submitMessage both read the account from this profile, so loadData
        // must run before either of them.
        profile = gson.fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);
        fetchMessages();
    }

    private void fetchMessages() {
        showLoading();
        // The post-increment requests the current page and then advances pageNo, so pageNo always
        // names the next page; each page asks for 10 messages.
        customerService.getCustomMessages(profile.getAccount(), pageNo++, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new MyObs<CustomMsg>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed page steps the counter back, so the next load asks for the
                        // same page again.
                        pageNo--;
                        showToast(e.getMessage());
                        if (loadMore) {
                            binding.customerRefresh.finishLoadMore();
                        } else {
                            binding.customerRefresh.finishRefresh();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(ArrayList<CustomMsg> orderList) {
                        // An empty page steps the counter back, as an error does, so a later
                        // load-more asks for the same page instead of skipping past it.
                        if (orderList.isEmpty()) {
                            pageNo--;
                            showToast(getResources().getString(R.string.no_more));
                        } else {
                            messageAdapter.appendData(orderList);
                        }
                        // loadMore decides which indicator to end: the load-more footer or the
                        // pull-to-refresh header.
                        if (loadMore) {
                            binding.customerRefresh.finishLoadMore();
                        } else {
                            binding.customerRefresh.finishRefresh();
                        }
                        hideLoading();
                    }
                });
    }

    public final void submitMessage(String content) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", profile.getAccount());
        params.put("content", content);
        // The imageBase64 key is sent only when at least one image is attached.
        if (!base64Images.isEmpty()) {
            params.put("imageBase64", base64Images);
        }
        customerService.submitCustomMessage(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> jsonObject) {
                        // Success restores the empty compose state: no text, only the placeholder,
                        // and three free slots.
                        binding.feedbackContent.setText("");
                        images.clear();
                        images.add(addButtonImage);
                        remainingImageSlots = 3;
                        imageAdapter.setData(images);
                        binding.feedbackLayout.setVisibility(View.GONE);
                        hideLoading();

                        // Handler() binds to the current thread's looper, which is the main thread
                        // here because of observeOn, so the reload one second later also runs on
                        // the main thread.
                        new Handler().postDelayed(this::reloadMessages, 1000);
                    }

                    // Performs the same reset as a pull-to-refresh: clear the messages, restart at
                    // page 1 and fetch.
                    public final void reloadMessages() {
                        loadMore = false;
                        messages.clear();
                        messageAdapter.setData(messages);
                        pageNo = 1;
                        fetchMessages();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
