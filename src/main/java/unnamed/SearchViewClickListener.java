/*
 * One click listener class serves several controls of a Material SearchView; the action number
 * fixed at construction selects the calls made on each click.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {

    public final int action;

    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SearchView searchView = this.searchView;
        // Action 0 passes an empty string to k.setText and then calls j, action 1 calls l, and
        // every other value calls f.
        switch (action) {
            case 0: {
                int unused = SearchView.E;
                searchView.k.setText("");
                searchView.j();
                break;
            }
            case 1: {
                int unused = SearchView.E;
                searchView.l();
                break;
            }
            default: {
                int unused = SearchView.E;
                searchView.f();
                break;
            }
        }
    }
}
