/*
 * Shows the user's collected files in a pull-to-refresh list with loading, error and empty states,
 * and lets a long press delete an entry. Requests go through a BbsGroupRequestFactory that is
 * built with this fragment as its Callback. Request code 1 asks for a page and code 2 deletes, and
 * results arrive in onSuccess and onError. loadMode records whether a page response replaces the
 * list (0, first page) or is appended to it (1, next page), and each page response updates
 * currentPage and hasMore. The view is built once, and page 1 is requested again on every
 * onResume.
 */
package com.baidu.education.user.my.collect;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.user.my.manager.BbsGroupRequestFactory;
import com.baidu.education.user.my.data.collectfile.CollectFileEntity;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.List;

public final class CollectListFragment extends BaseFragment implements Callback {

    PullToRefreshListView listView;
    private ViewGroup rootView;
    private LoadingView loadingView;
    private RelativeLayout errorView;
    private View emptyView;
    CollectFileAdapter adapter;
    BbsGroupRequestFactory requester;
    LayoutInflater inflater;
    /**
     * 0 makes the next page response replace the adapter's items and 1 makes it append them; the
     * value goes straight to updateItems.
     */
    int loadMode;
    /**
     * Page number of the last successful page response; the next-page request asks for currentPage
     * + 1.
     */
    int currentPage;
    /**
     * Starts false, so pulling up before the first response only shows the last-page toast.
     */
    boolean hasMore;
    DialogFragment deleteDialog;
    private DialogCancelListener cancelListener;
    private DialogConfirmListener confirmListener;

    public CollectListFragment()
    {
        loadingView = null;
        loadMode = 0;
        currentPage = 1;
        hasMore = false;
        cancelListener = new CancelDeleteListener(this);
        confirmListener = new ConfirmDeleteListener(this);
    }

    /**
     * Sets loadMode to 0 before requesting page 1, so the response replaces whatever the list
     * holds.
     */
    final void reloadFirstPage()
    {
        loadMode = 0;
        HashMap params = new HashMap();
        params.put("page", "1");
        requester.request(1, params);
    }

    /**
     * Swaps the loading indicator for the error panel, which holds the retry and settings buttons.
     */
    private void showError()
    {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    final void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    // Requests the next page, or tells the user that the last page is already shown.
    static void loadNextPage(CollectListFragment fragment)
    {
        // With hasMore false no request is sent, so the pull-up spinner has to be stopped here
        // with onRefreshComplete.
        if(!fragment.hasMore)
        {
            ToastManager toast = ToastManager.getInstance(fragment.getActivity());
            toast.setIconAndText(fragment.inflater, R.drawable.prompt_warn, "\u5DF2\u7ECF\u662F\u6700\u540E\u4E00\u9875\u4E86");
            toast.show();
            if(fragment.listView != null)
                fragment.listView.onRefreshComplete();
        } else
        {
            fragment.loadMode = 1;
            HashMap params = new HashMap();
            // Asks for the page after the last one received, so currentPage 2 requests "3";
            // loadMode 1 makes the response append.
            params.put("page", (new StringBuilder()).append("").append(1 + fragment.currentPage).toString());
            fragment.requester.request(1, params);
        }
    }

    /**
     * The row is recorded first, because the confirm listener reads its target back from the
     * adapter's selection when the dialog is confirmed.
     */
    public final void confirmDelete(int position)
    {
        adapter.setSelectedPosition(position);
        deleteDialog = PromptDialogFragment.newInstance("\u786E\u5B9E\u8981\u5220\u9664\u6B64\u6536\u85CF\u8BB0\u5F55\u5417?", cancelListener, confirmListener);
        deleteDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public final void onSuccess(int requestCode, Object result)
    {
        // Responses are told apart by type. A CollectFileEntity with data updates the list, and a
        // DELETE_Entity with a status shows its message. Anything else, including a page without
        // data, switches to the error view.
        boolean isFileList = result instanceof CollectFileEntity;
        boolean hasData = false;
        if(isFileList)
        {
            hasData = ((CollectFileEntity) result).getData() != null;
        }
        if(hasData)
        {
            List collectlist = ((CollectFileEntity)result).getData().getList();
            hasMore = ((CollectFileEntity)result).getData().getHas_more();
            currentPage = ((CollectFileEntity)result).getData().getPage();
            adapter.updateItems(collectlist, loadMode);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            errorView.setVisibility(View.GONE);
            if(adapter != null && adapter.getCount() == 0)
                listView.setEmptyView(emptyView);
        } else
        if((result instanceof DELETE_Entity) && ((DELETE_Entity)result).getStatus() != null)
        {
            if(getActivity() != null)
            {
                ToastManager toast = ToastManager.getInstance(getActivity());
                toast.setIconAndText(inflater, R.drawable.prompt_correct, ((DELETE_Entity)result).getStatus().getMsg());
                toast.show();
            }
        } else
        {
            showError();
        }
        // Runs after every outcome so the pull-to-refresh indicator is reset, then scrolls the
        // list up by one pixel.
        if(listView != null)
        {
            listView.onRefreshComplete();
            listView.getRefreshableView().scrollBy(0, -1);
        }
    }

    /**
     * Encodes each ID as a pair of indexed form fields and sends them with request code 2. For
     * example, ids {"42"} gives fav_list[0][type]=1 and fav_list[0][id]=42.
     */
    public final void deleteCollections(String ids[])
    {
        HashMap params = new HashMap();
        for(int i = 0; i < ids.length; i++)
        {
            params.put((new StringBuilder()).append("fav_list[").append(i).append("][type]").toString(), "1");
            params.put((new StringBuilder()).append("fav_list[").append(i).append("][id]").toString(), (new StringBuilder()).append("").append(ids[i]).toString());
        }

        requester.request(2, params);
        // The row is removed from the adapter right after the request is sent, without waiting for
        // the response; onError does not put it back.
        adapter.removeSelectedItem();
    }

    @Override
    public final void onError(int requestCode, Object result)
    {
        // A non-null result is shown as an error toast through its toString(); the error panel
        // appears only when the list is empty, so rows already loaded stay visible.
        if(result != null)
        {
            ToastManager toast = ToastManager.getInstance(getActivity());
            toast.setIconAndText(inflater, R.drawable.prompt_error, result.toString());
            toast.show();
        }
        if(adapter == null || adapter.getCount() == 0)
            showError();
        if(listView != null)
            listView.onRefreshComplete();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;
        requester = new BbsGroupRequestFactory(this);
        // rootView is kept when the view is re-created. The first call builds and configures
        // everything and loads page 1; later calls reuse the view after detaching it from its old
        // parent.
        if(rootView == null)
        {
            rootView = (ViewGroup)inflater.inflate(R.layout.fragment_mycollection_listview, null);
            listView = (PullToRefreshListView)rootView.findViewById(R.id.listview_mycollection);
            if(getActivity() != null)
                emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
            listView.setEmptyView(emptyView);
            // Mode.BOTH enables pulling down to reload and pulling up for the next page, and
            // CollectRefreshListener handles both.
            listView.setMode(com.baidu.commonproject.common.lib.pulltorefresh.Mode.BOTH);
            // Proxy (true, false) sets the pull-down header labels, and proxy (false, true) sets
            // the pull-up footer labels.
            listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(true, false).setPullLabel("\u4E0B\u62C9\u5237\u65B0");
            listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("\u6B63\u5728\u5237\u65B0");
            listView.getLoadingLayoutProxy(true, false).setReleaseLabel("\u653E\u5F00\u5237\u65B0");
            listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(false, true).setPullLabel("\u4E0A\u62C9\u52A0\u8F7D");
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("\u6B63\u5728\u52A0\u8F7D");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("\u653E\u5F00\u52A0\u8F7D");
            listView.setOnRefreshListener(new CollectRefreshListener(this));
            ListView listview = listView.getRefreshableView();
            loadingView = (LoadingView)rootView.findViewById(R.id.loadingview_mycollection_listview);
            errorView = (RelativeLayout)rootView.findViewById(R.id.relativelayout_mycollection_listview_error);
            errorView.setVisibility(View.GONE);
            if(errorView != null)
            {
                TextView textview = (TextView)errorView.findViewById(R.id.empty_view_divider_id);

                ((Button)errorView.findViewById(R.id.empty_view_refresh_id)).setOnClickListener(new RetryClickListener(this, textview));

                ((TextView)errorView.findViewById(R.id.empty_view_setting_network_id)).setOnClickListener(new SettingsClickListener(this));
            }
            adapter = new CollectFileAdapter(this);
            listview.setAdapter(adapter);
            // A long press asks for deletion and a tap opens the preview; both listeners read
            // items back through the adapter.
            listview.setOnItemLongClickListener(new CollectLongClickListener(this));
            listview.setOnItemClickListener(new CollectItemClickListener(this));
            showLoading();
            reloadFirstPage();
        } else
        if(rootView.getParent() != null)
        {
            ((FrameLayout)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        StatService.onResume(this);
        // Requests page 1 on every resume, so returning to the screen replaces the list; on first
        // display this follows the request made in onCreateView.
        reloadFirstPage();
    }
}
