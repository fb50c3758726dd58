/*
 * First-launch screen: an agreement panel appears first, with the guide pager hidden. Accepting
 * swaps the panel for a ViewPager of two full-screen images, and declining opens a dialog whose
 * exit button closes the whole app. When the last page is selected, its image gets a click
 * listener that records the first launch in SPManager and sends the user to subject selection or
 * the main screen.
 */
package com.cylaren.live.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.AppManager;
import com.cylaren.core.utils.StatusBarUtil;
import com.cylaren.core.widget.SweetAlertDialog;
import com.cylaren.live.R;
import com.cylaren.live.adapter.PageAdapterWithView;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page order follows this array; onPageSelected treats the last index as the final page.
     */
    private final int[] IMGS = {R.mipmap.welcome1, R.mipmap.welcome2};
    private List<View> views;
    private PageAdapterWithView pageAdapter;
    @BindView(R.id.guide_vp)
    ViewPager guideVp;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.statusBarLightMode(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The views list has to be filled before initView passes it to the pager adapter.
        intiData();
        initView();

    }

    private void initView() {
        pageAdapter = new PageAdapterWithView(views);
        guideVp.setAdapter(pageAdapter);
        guideVp.addOnPageChangeListener(this);
        // The pager stays hidden until the user accepts the agreement in onViewClicked.
        guideVp.setVisibility(View.GONE);
    }

    private void intiData() {
        views = new ArrayList<>();
        initImgs();
    }

    private void initImgs() {
        for (int i = 0; i < IMGS.length; i++) {
            ImageView imageView = new ImageView(this);
            // MATCH_PARENT with FIT_CENTER scales each guide image to fit the page without
            // cropping.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(IMGS[i]);
            views.add(imageView);
        }
    }


    @OnClick({R.id.tv_agreement_yes, R.id.tv_agreement_no, R.id.tv_user_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement_yes:
                // Accepting only swaps the panel for the pager; nothing is saved until enterApp
                // runs from the last page.
                ll.setVisibility(View.GONE);
                guideVp.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_agreement_no:
                showDialog();
                break;
            case R.id.tv_user_agreement:
                // Both agreement links open the web screen and differ only in the string passed to
                // toWeb.
                IntentController.toWeb(mContext,"1");
                break;
            case R.id.tv_privacy_agreement:
                IntentController.toWeb(mContext,"2");
                break;
        }
    }

    private void showDialog() {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setMessage("若不同意，则无法继续使用")
                .setPositiveButton("我再考虑下", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {

                    }
                })
                .setNegativeButton("不同意并退出", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Declining records nothing, so the agreement shows again at the next
                        // launch; the whole app exits through AppManager.
                        AppManager.getAppManager().appExit();
                    }
                });
        SweetAlertDialog dialog = new SweetAlertDialog(builder);
        dialog.show();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two images, this fires when position 1 is selected, and only then can a tap on that
        // image enter the app. The listener is set again on each visit to the last page.
        if (position == IMGS.length - 1) {
            views.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterApp();
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void enterApp() {
        // Entering the app records the first launch, so the next start skips the agreement.
        SPManager.setFirstEnterApp(mContext);
        // With no subject chosen yet, the stored grade id decides: an empty value leads to subject
        // selection, anything else to the main screen. If a subject is already set, the user goes
        // straight to the main screen.
        if (SPManager.isFirstSubjectId(mContext)) {
            if(String.valueOf(SPManager.getgradeId()).isEmpty()){
                IntentController.toSelectSubject(mContext,false);
            }else {
                IntentController.toMain(mContext,false);
            }
        } else {
            IntentController.toMain(mContext,false);
        }
    }
}
