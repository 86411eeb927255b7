/*
 * ArrayAdapter for the account-management list that keeps a parallel items list next to the
 * ArrayAdapter's own storage. The add, insert, remove and clear overrides update both, and items
 * skips duplicates, so the selection and expansion loops reach every shown account. getView binds
 * each AccountItem to a reused AccountViewHolder and sets the widgets by mode: mode 0 shows a
 * check mark on the selected account, and mode 1 (edit) shows the avatar as a toggle for the
 * unbind button. An unbind click is passed by row position to the registered
 * UnbindBtnClickListener.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.commonproject.LayoutResources;

import java.util.ArrayList;
import java.util.List;

final class AccountListAdapter extends ArrayAdapter {
    Context context;
    /**
     * 0 means normal mode and 1 means edit mode; any other value is drawn like edit mode by
     * getView.
     */
    private int mode;
    private LayoutInflater inflater;
    /**
     * Mirror of the rows without duplicates; setMode and setSelectedAccount loop over this list,
     * not over the ArrayAdapter's storage.
     */
    private List<AccountItem> items = new ArrayList();
    UnbindBtnClickListener unbindListener;

    public AccountListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.mode = 0;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int i) {
        this.mode = i;
        // Entering edit mode resets every item to expanded, so all unbind buttons start hidden.
        // Leaving edit mode keeps the flags as they are.
        if (i == 1) {
            for (AccountItem item : this.items) {
                item.setExpanded(true);
            }
        }
        // Redraws the list in both directions, because the mode change alone alters every row.
        notifyDataSetChanged();
    }

    public final void setUnbindListener(UnbindBtnClickListener listener) {
        this.unbindListener = listener;
    }

    public final void addItem(AccountItem accountItem) {
        super.add(accountItem);
        // contains uses identity, so only the very same item object is skipped.
        if (!this.items.contains(accountItem)) {
            this.items.add(accountItem);
        }
    }

    @Override
    public final void add(Object accountItem) {
        // Routes the generic add through addItem, so items stays in step with what the
        // ArrayAdapter shows.
        addItem((AccountItem) accountItem);
    }

    public final void removeItem(AccountItem accountItem) {
        super.remove(accountItem);
        if (this.items.contains(accountItem)) {
            this.items.remove(accountItem);
        }
        // removeItem redraws itself, unlike addItem, so callers need no extra notifyDataSetChanged
        // after a removal.
        notifyDataSetChanged();
    }

    public final void setSelectedAccount(AccountItem accountItem) {
        for (AccountItem accountItem2 : this.items) {
            // Matches by uid rather than by identity: every item for that account is marked
            // selected and all others are cleared. The caller must request the redraw.
            if (accountItem.getAccount().uid.equals(accountItem2.getAccount().uid)) {
                accountItem2.setSelected(true);
            } else {
                accountItem2.setSelected(false);
            }
        }
    }

    @Override
    public final void clear() {
        super.clear();
        // Both stores are emptied, so a reload starts from nothing.
        this.items.clear();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        AccountViewHolder accountViewHolder;
        AccountItem accountItem = (AccountItem) getItem(position);
        // A new row builds a holder, which stores itself as the view's tag; a reused row reads
        // that holder back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(LayoutResources.accountListItem, null);
            accountViewHolder = new AccountViewHolder(this, convertView);
        } else {
            accountViewHolder = (AccountViewHolder) convertView.getTag();
        }
        // A null display name shows as an empty label, so a reused row never keeps the previous
        // account's name.
        if (accountItem.getAccount().displayname != null) {
            accountViewHolder.nameText.setText(accountItem.getAccount().displayname);
        } else {
            accountViewHolder.nameText.setText("");
        }
            // Stops any expand or collapse animation left on a reused avatar before its visibility
            // is set.
            accountViewHolder.avatar.clearAnimation();
            if (this.mode == 0) {
                // In normal mode the avatar toggle and unbind button are hidden, and only the
                // check mark reflects the selection.
                accountViewHolder.avatar.setVisibility(View.GONE);
                accountViewHolder.unbindButton.setVisibility(View.INVISIBLE);
                if (accountItem.isSelected()) {
                    accountViewHolder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    accountViewHolder.checkMark.setVisibility(View.INVISIBLE);
                }
            } else {
                accountViewHolder.avatar.setVisibility(View.VISIBLE);
                accountViewHolder.checkMark.setVisibility(View.INVISIBLE);
                if (accountItem.isExpanded()) {
                    accountViewHolder.unbindButton.setVisibility(View.INVISIBLE);
                } else {
                    accountViewHolder.unbindButton.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are created anew on every bind, so a reused row acts on its current item
            // and position rather than on the ones it showed before.
            accountViewHolder.avatar.setOnClickListener(new ItemExpandClickListener(this, accountItem, accountViewHolder));
            accountViewHolder.unbindButton.setOnClickListener(new UnbindClickListener(this, position));
        return convertView;
    }

    @Override
    public final void insert(Object accountItem, int i) {
        // An inserted item is appended to items rather than placed at i, so the order of items can
        // differ from the display order. The code here never reads items by index.
        super.insert((AccountItem) accountItem, i);
        if (!this.items.contains(accountItem)) {
            this.items.add((AccountItem) accountItem);
        }
    }

    @Override
    public final void remove(Object accountItem) {
        // Routes the generic remove through removeItem, so items and the redraw stay consistent.
        removeItem((AccountItem) accountItem);
    }

    public interface UnbindBtnClickListener {
        void unbindAccount(int i);
    }
}
