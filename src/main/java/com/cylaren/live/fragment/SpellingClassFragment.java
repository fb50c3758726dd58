/*
 * Hosts a tabbed pager whose first page is a HomeFragment, followed by one SpellingContentFragment
 * for each subject the presenter returns. onInit wires the toolbar clicks and then calls loadData.
 * loadData either sends the user to subject selection or creates the adapter and requests
 * subjects, and onSubjectSuccess then fills the pager. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. An UpdateAccountEvent named "subjectId" clears the pages
 * and reloads them.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.adapter.SpellingTitleAdapter;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.SpellingClassPresenter;
import com.cylaren.live.mvp.view.SpellingClassView;
import com.cylaren.live.utils.GradeIdToNameUtils;
import com.cylaren.live.widget.pager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpellingClassFragment extends BaseMVPFragment<SpellingClassView, SpellingClassPresenter> implements SpellingClassView {


	@BindView(R.id.tabs)
	PagerSlidingTabStrip mPagerSlidingTabStrip;
	/**
	 * Stays null until loadData sees a positive section id, so updateUserInfo checks for null
	 * before using it.
	 */
	private SpellingTitleAdapter spellingTitleAdapter;

	@BindView(R.id.vp_pager)
	ViewPager viewPager;
	@BindView(R.id.tv_bar_grade)
	TextView tvBarGrade;

	@BindView(R.id.ic_bar_search)
	ImageView icBarSearch;

	@BindView(R.id.iv_bar_right)
	ImageView ivBarShop;

	/**
	 * This list and listTitle are parallel, and index i of one matches index i of the other. Both
	 * are rebuilt from scratch on each successful load.
	 */
	private List<Fragment> spellListFragment = new ArrayList<>();
	private ArrayList<String> listTitle = new ArrayList<String>();

	public static SpellingClassFragment newInstance() {
		return new SpellingClassFragment();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_spelling_class;
	}

	@Override
	protected SpellingClassPresenter createPresenter() {
		return new SpellingClassPresenter();
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initView();
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the label shows the stored section and grade when the user
		// returns from the selection screen.
		tvBarGrade.setText(GradeIdToNameUtils.getGradeName(SPManager.getSectionId(), SPManager.getgradeId()));
	}

	private void loadData() {
		if (SPManager.getSectionId() <= 0) {// 如果没有选择有效的年级和科目
			IntentController.toSelectSubject(mContext, false);
		} else {
			// A new adapter is built on each load, using the child fragment manager because the
			// pages are nested fragments.
			spellingTitleAdapter = new SpellingTitleAdapter(getChildFragmentManager());
			mPresenter.getSubject();
		}
	}

	private void initView() {
		icBarSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentController.toSearch(mContext, 0);

			}
		});

		tvBarGrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentController.toSelectSubject(mContext, true);
			}
		});
		ivBarShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// autoLogin returning false sends the user to login instead of the cart.
				if (!SPManager.autoLogin(mContext)) {
					IntentController.toLogin(mContext);
				} else {
					IntentController.toShoppingCart(mContext);
				}
			}
		});
	}

	@Override
	public void onSubjectSuccess(List<SubjectBean> list) {
		// The pager is built only when there are more than three subjects. For example, four
		// subjects give five pages: the fixed first tab plus one per subject. Three or fewer
		// subjects send the user back to subject selection.
		if (list.size() > 3) {

			listTitle.clear();
			spellListFragment.clear();
			spellListFragment.add(HomeFragment.newInstance());
			listTitle.add("精品课");
			for (int i = 0; i < list.size(); i++) {
				// The subject id is passed as a string, and the other two arguments are empty
				// strings.
				spellListFragment.add(SpellingContentFragment.newInstance(String.valueOf(list.get(i).getSubjectId()), "", ""));
				listTitle.add(list.get(i).getSubjectName());
			}
			spellingTitleAdapter.setmDatas(listTitle, spellListFragment);

			viewPager.setAdapter(spellingTitleAdapter);
			viewPager.setCurrentItem(0);
			mPagerSlidingTabStrip.setViewPager(viewPager);
			// ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are
			// still kept.
			viewPager.setOffscreenPageLimit(0);

			mPagerSlidingTabStrip.clearConfigSet();

		} else {
			IntentController.toSelectSubject(mContext, false);
		}
	}

	@Override
	public void onSubjectFailed(String error) {
		// On failure the user only sees a toast, and any existing pages stay as they are.
		ToastUtils.showShort(error);
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread, so the pager can be changed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateUserInfo(UpdateAccountEvent event) {
		if (event.getName().equals("subjectId")) {// 如果是心年级科目有变化,重新刷新
			if (spellingTitleAdapter != null) {
				// The old pages are removed through the adapter before loadData builds a new one.
				spellingTitleAdapter.clear(viewPager);
			}
			loadData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching a destroyed fragment.
		EventBus.getDefault().unregister(this);

	}
}
