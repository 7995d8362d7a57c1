/*
 * Lists news messages from the default Realm through a NewsAdapter, filtered by the mode held in
 * type: one category, all messages, or only unread ones. Inactive messages are always excluded,
 * rows are sorted by guid descending, and the list is capped at 100 rows. Either setCategory
 * overload sets the filter and reloads. showNews also runs when the activity is created and on
 * every resume, so messages marked read on the detail screen leave the unread list on return.
 * Pull-to-refresh asks the host NewsListListener to refresh, onRefreshFinish stops the spinner,
 * and row clicks pass straight to the host.
 */
package br.com.dordazo.abp.view.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCategory;
import br.com.dordazo.abp.model.ABPMessage;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class NewsListFragment extends Fragment implements NewsAdapter.NewsListener {

  public static final int TYPE_NONE = 0;
  public static final int TYPE_CATEGORY = 1;
  public static final int TYPE_ALL_NEWS = 2;
  public static final int TYPE_ONLY_NOT_READ = 3;
  private NewsListListener listener;
  private RecyclerView recyclerNews;
  private NewsAdapter adapter;
  private ABPCategory category;
  /**
   * Stays TYPE_NONE until a setCategory call, so the list shows only the placeholder until then.
   */
  private int type = TYPE_NONE;
  private SwipeRefreshLayout swipeRefreshLayout;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    listener = (NewsListListener) getActivity();
    // The adapter starts with an empty list, so the placeholder row shows until showNews loads
    // data.
    adapter = new NewsAdapter(new ArrayList<ABPMessage>(), this);
    recyclerNews.setAdapter(adapter);
    showNews();
  }

  public void onRefreshFinish() {
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading is skipped until onActivityCreated has created the adapter, because showNews
    // writes into it.
    if (adapter != null) {
      showNews();
    }
  }

  /**
   * Selecting a mode always clears category, so passing TYPE_CATEGORY here leaves nothing to
   * filter by and shows the empty list.
   */
  public void setCategory(int type) {
    this.type = type;
    category = null;
    showNews();
  }

  private void showNews() {
    if (getActivity() == null) {
      return;
    }
    // Only these cases have a query; TYPE_NONE, or TYPE_CATEGORY without a category, falls through
    // to an empty list.
    if ((type == TYPE_CATEGORY && category != null) || type == TYPE_ALL_NEWS || type == TYPE_ONLY_NOT_READ) {
      Realm realm = Realm.getDefaultInstance();
      RealmResults<ABPMessage> messages = null;
      // Every query sorts by guid descending, so the 100-row cap keeps the highest guids. For
      // example, 250 matches show 100 rows and 30 matches show all 30.
      if (type == TYPE_CATEGORY) {
        messages = realm.where(ABPMessage.class)
            .equalTo("inactive", false)
            .equalTo("category.guid", category.getGuid())
            .findAllSorted("guid", Sort.DESCENDING);
      } else if (type == TYPE_ALL_NEWS) {
        messages = realm.where(ABPMessage.class)
            .equalTo("inactive", false)
            .findAllSorted("guid", Sort.DESCENDING);
      } else if (type == TYPE_ONLY_NOT_READ) {
        messages = realm.where(ABPMessage.class)
            .equalTo("inactive", false)
            .equalTo("read", false)
            .findAllSorted("guid", Sort.DESCENDING);
      }
      // Limita a 100 noticias
      adapter.setDataset(messages.subList(0, Math.min(messages.size(), 100)));
      realm.close();
    } else {
      adapter.setDataset(new ArrayList<ABPMessage>());
    }
  }

  public void setCategory(ABPCategory category) {
    this.type = TYPE_CATEGORY;
    this.category = category;
    showNews();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_list_news, container, false);

    swipeRefreshLayout = ButterKnife.findById(v, R.id.swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // With no host listener yet, the spinner is stopped at once so it does not keep spinning.
        if (listener != null) {
          listener.onNewsRefresh();
        } else {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });

    recyclerNews = ButterKnife.findById(v, R.id.recyclerNews);
    LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
    recyclerNews.setLayoutManager(layoutManager);

    recyclerNews.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts 8dp to pixels for the display density; for example, density 2.0 gives 16 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
        // Only the first row gets a top margin, so cards below it are separated by a single bottom
        // margin instead of two stacked margins.
        if (parent.getChildLayoutPosition(view) == 0) {
          outRect.top = margin;
        }
      }
    });

    return v;
  }

  @Override
  public void onNewsClick(long guid) {
    // listener is set in onActivityCreated, which also creates the adapter, so rows exist only
    // once it is assigned.
    listener.onNewsClick(guid);
  }

  /**
   * Implemente esta interface caso tenha interesse em
   * receber callbacks da ação de cliques em itens da lista
   * de notícias.
   */
  public interface NewsListListener {
    void onNewsClick(long guid);

    void onNewsRefresh();
  }
}
