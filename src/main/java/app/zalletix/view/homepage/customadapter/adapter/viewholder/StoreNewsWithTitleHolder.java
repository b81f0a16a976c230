/*
 * Renders one content module as a header with an optional icon and title, followed by a nested
 * list of at most five article rows. On the last row a show-more link can open the full module
 * list. The constructor must run first: it binds the views and installs one StoreAdapter that is
 * reused for every later call. setData reads the InfoBean, decides header visibility, cuts the
 * rows down to the cap and passes them to the adapter together with pageType and the showMore
 * flag. The inner adapter reads the holder's bean and mContext when rows are clicked and when
 * images load. A row click travels from the position tagged on the click layout, through the
 * IViewHolderClicks callback, to the article detail screen.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StoreNewsWithTitleHolder
{

	/**
	 * These fields are filled by the ButterKnife bind call in the constructor and are null before
	 * it.
	 */
	@Bind(R.id.module_icon_iv) ImageView moduleIconIv;
	@Bind(R.id.module_title_tv) TextView moduleTitleTv;
	@Bind(R.id.module_more_tv) TextView moduleMoreTv;
	@Bind(R.id.module_head_rl) View       moduleHeadRl;
	@Bind(R.id.recy_view) RecyclerView mRecyclView;
	@Bind(R.id.jiantou) ImageView mIvRightArrow;

	private Context mContext;
	private InfoBean bean;
	/**
	 * The row cap: a module with more items than this shows only the first five, plus a show-more
	 * link.
	 */
	private static final int MAX_SHOW_SIZE = 5;
	/**
	 * Recomputed on each setData and passed to the adapter, which keeps its own copy of the flag.
	 */
	private boolean showMore;
	StoreAdapter adapter;
	/**
	 * itemView must contain every bound id, or binding fails before the adapter is created.
	 */
	public StoreNewsWithTitleHolder(View itemView)
	{
		this.mContext = itemView.getContext();
		ButterKnife.bind(this, itemView);
		mRecyclView.setFocusable(false);
		adapter = new StoreAdapter();
		mRecyclView.setAdapter(adapter);
		mRecyclView.setLayoutManager(new LinearLayoutManager(mContext));
		// Declares that the RecyclerView's own size does not depend on its adapter's contents, so
		// item changes need not trigger a relayout of the list itself.
		mRecyclView.setHasFixedSize(true);
		// The arrow is hidden here, and setData never makes it visible again.
		mIvRightArrow.setVisibility(View.GONE);
	}

	/**
	 * Requires infoBean.getData() to be non-null. pageType only passes through to the adapter,
	 * where it becomes the type extra of the show-more intent.
	 */
	public void setData(BaseDataBean<InfoBean> infoBean, int pageType)
	{
		bean = infoBean.getData();
		//缩略图
		if (!TextUtils.isEmpty(bean.getModularIcon())) {
			moduleIconIv.setVisibility(View.VISIBLE);
			WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
		} else {
			moduleIconIv.setVisibility(View.GONE);
		}
		//查看更多隐藏，标题
		moduleMoreTv.setVisibility(View.GONE);
		// An empty title clears the text the view already had.
		if (!StringUtils.isEmpty(bean.getModularTitle())) {
			moduleTitleTv.setText(bean.getModularTitle());
		} else {
			moduleTitleTv.setText("");
		}

		// The header row is hidden only when both the icon and the title are empty; either one
		// alone keeps it visible.
		if (TextUtils.isEmpty(bean.getModularIcon()) && TextUtils.isEmpty(bean.getModularTitle())) {
			moduleHeadRl.setVisibility(View.GONE);
		}else {
			moduleHeadRl.setVisibility(View.VISIBLE);
		}

		List<InfoItemBean> data = new ArrayList<>();
		// The cut is decided by getItemTotal, not by the list's size. With a total of 8, the loop
		// copies indexes 0 to 4 and sets showMore; with a total of 3, the whole list is copied.
		// When the total exceeds five, the list must hold at least five entries.
		if (bean.getItemTotal() <= MAX_SHOW_SIZE) {
			data.addAll(bean.getModularDataList());
			showMore = false;
		}else {
			showMore = true;
			for (int i = 0; i < MAX_SHOW_SIZE; i++) {
				data.add(bean.getModularDataList().get(i));
			}
		}

		// Rows are replaced on every bind, so rebinding replaces the rows, pageType and showMore.
		adapter.setData(data, pageType,showMore, bean.getModularId());


	}

	/**
	 * Uses the outer holder's bean and mContext, so clicks and the show-more link always refer to
	 * the module last passed to setData.
	 */
	class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{

		List<InfoItemBean>	data;
		private int pageType;
		private boolean showMore;

		/**
		 * Keeps the given list reference rather than a copy, then refreshes every row.
		 */
		public void setData(List<InfoItemBean> data, int pageType,boolean showMore,String id)
		{
			this.data = data;
			this.pageType = pageType;
			this.showMore = showMore;
			notifyDataSetChanged();
		}

		public List<InfoItemBean> getData()
		{
			return data;
		}

		/**
		 * Returns null for a null list, a position past the end, or a null entry.
		 */
		public InfoItemBean getItem(int pos)
		{
			return data != null && data.size() > pos && data.get(pos) != null ? data.get(pos) : null;
		}

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_title_item, parent, false);
			// The click callback looks the position up in the module's full list; the shown rows
			// are that list's first entries, so the same index names the same item.
			return new MViewHolder(itemView, new StoreNewsWithSmallPicHolder.IViewHolderClicks()
			{
				@Override public void onItemClick(int position)
				{
					UIHelper.startArticleDetail(App.getContext(), bean.getModularDataList().get(position).getItemWikipediaId());
				}
			});
		}

		@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			InfoItemBean data = this.data.get(position);
			MViewHolder mViewHolder = (MViewHolder)holder;
			// The row's position is stored as the click layout's tag for onViewClicked, and it is
			// rewritten on every bind because a recycled holder moves between positions.
			mViewHolder.setTag(position);
			ImageView picIv = mViewHolder.picIv;
			// An empty picture URL clears the image, so a recycled row does not keep the previous
			// row's picture.
			if(!StringUtils.isEmpty(data.getPicUrl())){
				String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, data.getPicUrl(), 332);
				WelreVioImageLoader.getInstance().loadImage(handledUrl, R.drawable.list_loading_goods2, picIv);
			}else{
				picIv.setImageDrawable(null);
			}
			if(!StringUtils.isEmpty(data.getTitle())){
				mViewHolder.titleTv.setText(data.getTitle());
			}else{
				mViewHolder.titleTv.setText("");
			}

			//活动时间和活动状态
			if(!StringUtils.isEmpty(data.getActiveStatus()) && !StringUtils.isEmpty(data.getType()) && "guiderActivity".equals(data.getType())){
				// Only guiderActivity items with a non-empty status change the badge's visibility:
				// a status of "1" shows it and any other value hides it. For other types, the
				// visibility stays as it was.
				mViewHolder.activityStatusIv.setVisibility("1".equals(data.getActiveStatus()) ? View.VISIBLE : View.GONE);
			}
			// The type chooses the badge drawable. guiderActivity shows a date range when both
			// times are set; the other two types hide the subtitle only when a creation time is
			// present.
			if(!StringUtils.isEmpty(data.getType())){
				if("guiderActivity".equals(data.getType())){
					mViewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_activity));
					if(!StringUtils.isEmpty(data.getStartTime()) && !StringUtils.isEmpty(data.getEndTime())){
						// split(" ")[0] keeps only what comes before the first space of each time,
						// so a value such as "A B" contributes "A".
						mViewHolder.subtitleTv.setText("活动时间："+data.getStartTime().split(" ")[0]+" 至 "+data.getEndTime().split(" ")[0]);
						mViewHolder.subtitleTv.setVisibility(View.VISIBLE);
					}
				}else if("guiderNew".equals(data.getType())){
					//专题
					mViewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_special));
					if(!StringUtils.isEmpty(data.getCreated())){
						mViewHolder.subtitleTv.setVisibility(View.GONE);
					}
				}else if("guiderKnowledge".equals(data.getType())){
					//导购知识
					mViewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_info));
					if(!StringUtils.isEmpty(data.getCreated())){
						mViewHolder.subtitleTv.setVisibility(View.GONE);
					}
				}
			}

			//查看更多
			if(position == getItemCount()-1){
				// The link can appear only on the last row, and only when setData found more items
				// than the cap.
				if(showMore){
					mViewHolder.tvShowmore.setVisibility(View.VISIBLE);
					// throttleFirst lets the first click through and drops others within 500
					// milliseconds. The intent carries the module id, pageType as a string and the
					// title, and it needs FLAG_ACTIVITY_NEW_TASK because it is started from the
					// application context.
					RxView.clicks(mViewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							Intent intent = new Intent(App.getContext(), StoreHotNewsActivity.class);
							intent.putExtra("id", bean.getModularId());
							intent.putExtra("type", String.valueOf(pageType));
							intent.putExtra("modularTitle", bean.getModularTitle());
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							App.getContext().startActivity(intent);
						}
					});
				}else{
					mViewHolder.tvShowmore.setVisibility(View.GONE);
				}
			}else{
				mViewHolder.tvShowmore.setVisibility(View.GONE);
			}

		}

		@Override public int getItemCount()
		{
			return ListUtils.isEmpty(data) ? 0 : data.size();
		}

		@Override public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Uses the click interface declared in StoreNewsWithSmallPicHolder, so both holders share
		 * one callback type.
		 */
		class MViewHolder extends RecyclerView.ViewHolder
		{

			@Bind(R.id.pic_iv) ImageView                                  picIv;
			@Bind(R.id.activity_status_iv) ImageView                                  activityStatusIv;
			@Bind(R.id.title_tv)   TextView                                   titleTv;
			@Bind(R.id.subtitle_tv)   TextView                                   subtitleTv;
			@Bind(R.id.tv_showmore) TextView tvShowmore;
			@Bind(R.id.click_layout)  View                                    clickLayout;
			StoreNewsWithSmallPicHolder.IViewHolderClicks click;

			MViewHolder(View itemView, StoreNewsWithSmallPicHolder.IViewHolderClicks listener)
			{
				super(itemView);

				ButterKnife.bind(this, itemView);
				click = listener;
			}

			public void setTag(int position)
			{
				clickLayout.setTag(position);
			}

			/**
			 * Reads the position stored by setTag, which onBindViewHolder always calls before the
			 * row is shown.
			 */
			@OnClick(R.id.click_layout) public void onViewClicked()
			{
				click.onItemClick((int)clickLayout.getTag());
			}
		}
	}



}
