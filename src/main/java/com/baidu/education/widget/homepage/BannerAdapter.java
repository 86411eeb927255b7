/*
 * Supplies the banner pager's pages from the owner's promo list, one image view per page. With two
 * or more promos it reports Integer.MAX_VALUE pages and maps each position back to a promo by
 * modulo, so swiping never reaches an end. Each page is sized from the container width, loads the
 * promo's image and sends clicks to the owner.
 */
package com.baidu.education.widget.homepage;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.circle.data.homepage.PromoList;

/**
 * 广告ViewPager 适配器
 * 为Pager提供视图，Pager会选择适当的视图进行展示
 */
final class BannerAdapter extends PagerAdapter {
    final BannerPagerView owner;

    /**构造函数*/
    private BannerAdapter(BannerPagerView owner) {
        this.owner = owner;
    }

    /**构造函数*/
    BannerAdapter(BannerPagerView owner, byte runtime) {
        this(owner);
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object value) {
        container.removeView((View) value);
    }


    @Override
    public final int getCount() {
        int count;
        // A null list gives no pages, and a single promo gives exactly one page, so that page
        // cannot be swiped.
        if (owner.promos == null) {
            // 数据为空，没有可显示的
            count = 0;
        } else if (owner.promos.size() > 1) {
            count = Integer.MAX_VALUE;
        } else {
            count = owner.promos.size();
        }

        return count;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, int position) {
        // With 3 promos, position 3001 maps to promo 1. This runs only when getCount is positive,
        // so here the list is non-null and non-empty.
        position = position % owner.promos.size();
        String imageUrl = owner.promos.get(position).getImageUrl();
        NetworkImageView view = new NetworkImageView(owner.getContext());
        // Height is width times heightRatio, so a 1080-pixel container with ratio 0.4 gives 432
        // pixels.
        view.setLayoutParams(new RelativeLayout.LayoutParams(container.getWidth(),
                (int) (container.getWidth() * owner.heightRatio)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageManager.getInstance().displayImage(R.drawable.default_banner, view, imageUrl);
        }
        view.setOnClickListener(owner);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object value) {
        // The page key returned by instantiateItem is the view itself, so matching is by identity.
        return view == value;
    }
}
