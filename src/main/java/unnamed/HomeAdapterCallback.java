/*
 * Binds rows of two home-screen lists for a HomeFrag: one onBind fills a HomeItem row with image,
 * title and description, the other fills a row from a Pair of logo and name. Both attach a
 * HomeClickListener built from the fragment and the bound position, passing 0 as the third
 * argument for HomeItem rows and 1 for Pair rows.
 */
package unnamed;

import android.util.Pair;

import com.zalvitro.videoeditor.bean.HomeItem;
import com.zalvitro.videoeditor.databinding.ItemHomeBinding;
import com.zalvitro.videoeditor.databinding.ItemHomeOtherBinding;
import com.zalvitro.videoeditor.ui.adapter.HomeAdapter;
import com.zalvitro.videoeditor.ui.adapter.HomeOtherAdapter;
import com.zalvitro.videoeditor.ui.home.frag.HomeClickListener;
import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;

public final class HomeAdapterCallback implements HomeAdapter.Callback, HomeOtherAdapter.Callback {
    public final HomeFrag fragment;

    public HomeAdapterCallback(HomeFrag homeFrag) {
        this.fragment = homeFrag;
    }

    @Override // com.zalvitro.videoeditor.ui.adapter.HomeAdapter.Callback
    public final void onBind(ItemHomeBinding itemHomeBinding, HomeItem homeItem, int i) {
        String[] strArr = HomeFrag.storagePermissions;
        HomeFrag homeFrag = this.fragment;
        homeFrag.getClass();
        itemHomeBinding.iv.setImageResource(homeItem.getImageSource());
        itemHomeBinding.tvTitle.setText(homeItem.getTitle());
        itemHomeBinding.tvDesc.setText(homeItem.getDesc());
        // The position is captured at bind time, so the listener keeps that index until the row is
        // bound again.
        itemHomeBinding.getRoot().setOnClickListener(new HomeClickListener(homeFrag, i, 0));
    }

    @Override // com.zalvitro.videoeditor.ui.adapter.HomeOtherAdapter.Callback
    public final void onBind(ItemHomeOtherBinding itemHomeOtherBinding, Pair pair, int i) {
        String[] strArr = HomeFrag.storagePermissions;
        HomeFrag homeFrag = this.fragment;
        homeFrag.getClass();
        // The raw Pair must hold an Integer drawable resource id first and a CharSequence second,
        // or these casts throw ClassCastException.
        itemHomeOtherBinding.ivLogo.setImageResource(((Integer) pair.first).intValue());
        itemHomeOtherBinding.tvName.setText((CharSequence) pair.second);
        itemHomeOtherBinding.getRoot().setOnClickListener(new HomeClickListener(homeFrag, i, 1));
    }
}
