// Stand-in for JDAddressSelector (chihane.jdaddressselector, a modified generic fork), which no registry serves:
// places are chosen level by level: choosing one asks the app (OnDataRequestListener) for the
// places under it; when they arrive the app calls retrieveData and the DataProvider hands them over.
// The path is reported once the deepest level is chosen or a level has nothing under it. Tabs
// above the list go back to an earlier level.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    private final Context context;
    private final int deep;
    private final LinearLayout root;
    private final LinearLayout tabs;
    private final ListView listView;
    private final List<ISelectAble> path = new ArrayList<>();
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    private int currentLevel;
    private OnDataRequestListener requestListener;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    public AddressSelector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        tabScroll.addView(tabs);
        root.addView(tabScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showLevel();
    }

    public View getView() {
        return root;
    }

    /** Sets the listener and asks it for the top level at once. */
    public void setOnDataRequestListener(OnDataRequestListener listener) {
        requestListener = listener;
        listener.onDataRequest("");
    }

    public void setDataProvider(DataProvider provider) {
        dataProvider = provider;
    }

    public void setSelectedListener(SelectedListener listener) {
        selectedListener = listener;
    }

    /** The app has the places of the level asked for: takes them from the DataProvider. */
    public void retrieveData(int preId) {
        if (dataProvider == null) {
            return;
        }
        final int level = currentLevel;
        dataProvider.provideData(level, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                if (data == null || data.isEmpty()) {
                    if (!path.isEmpty()) {
                        finish();
                    }
                    return;
                }
                while (levels.size() <= level) {
                    levels.add(new ArrayList<ISelectAble>());
                }
                levels.set(level, new ArrayList<>(data));
                showLevel();
            }
        });
    }

    /** Chooses the place at this position of the level shown. */
    public void selectItem(int position) {
        if (currentLevel >= levels.size() || position >= levels.get(currentLevel).size()) {
            return;
        }
        ISelectAble item = levels.get(currentLevel).get(position);
        while (path.size() > currentLevel) {
            path.remove(path.size() - 1);
        }
        while (levels.size() > currentLevel + 1) {
            levels.remove(levels.size() - 1);
        }
        path.add(item);
        if (path.size() >= deep) {
            showLevel();
            finish();
            return;
        }
        currentLevel++;
        showLevel();
        if (requestListener != null) {
            requestListener.onDataRequest(item.getId());
        }
    }

    private void finish() {
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(path));
        }
    }

    private void showLevel() {
        tabs.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= path.size() && i < deep; i++) {
            TextView tab = new TextView(context);
            tab.setPadding(pad, pad, pad, pad);
            tab.setGravity(Gravity.CENTER);
            tab.setText(i < path.size() ? path.get(i).getName() : "请选择");
            tab.setTextColor(i == currentLevel ? Color.RED : Color.DKGRAY);
            final int level = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (level < levels.size()) {
                        currentLevel = level;
                        showLevel();
                    }
                }
            });
            tabs.addView(tab);
        }
        List<String> names = new ArrayList<>();
        if (currentLevel < levels.size()) {
            for (ISelectAble item : levels.get(currentLevel)) {
                names.add(item.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
