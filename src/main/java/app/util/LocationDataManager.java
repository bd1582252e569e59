/*
 * Loads a province, city and district tree from the location.json asset on a background thread
 * into three parallel nested lists, and shows a three-column options picker over those lists. The
 * singleton from getInstance owns the lists, so loadLocationAsync has to finish before showPicker
 * for the picker to have data; the loader thread fills the lists and the UI thread reads them,
 * with no locking between the two. A selection passes only the city and district names to the
 * caller's listener.
 */
package app.util;

import android.content.res.AssetManager;
import android.view.View;

import com.google.gson.Gson;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.ListLocation;
import com.lorrivia.rentrentbike.bean.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 数据加载
 */
public class LocationDataManager {

    //省
    public List<String> provinces = new ArrayList<>();
    //市
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    //区
    public ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * Made anew on each showPicker, for that call's activity and listener.
     */
    public OptionsPickerView<String> picker;

    /**
     * Receives names, not indexes; either name may be "" when the chosen level has no entries.
     */
    public interface OnLocationSelectListener {
        void onLocationSelected(String city, String district);
    }

    /**
     * The outer null test avoids locking after creation; the inner test stops two racing callers
     * from each creating an instance.
     */
    public static LocationDataManager getInstance() {
        if (instance == null) {
            synchronized (LocationDataManager.class) {
                if (instance == null) {
                    instance = new LocationDataManager();
                }
            }
        }
        return instance;
    }

    public static LocationDataManager instance;


    public void loadLocationAsync() {
        // A plain thread reads the asset, so the call returns at once and the lists are filled
        // later.
        new Thread(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                String line = null;
                try {
                    AssetManager am = MyApp.getInstance().getAssets();
                    BufferedReader br = new BufferedReader(new InputStreamReader(am.open("location.json")));
                    while ((line = br.readLine()) != null) {
                        // readLine strips line breaks, so the JSON lines are joined with no
                        // separator.
                        sb.append(line);
                    }
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so text read before an IOException is still parsed; empty
                    // text skips parsing and leaves the lists as they were.
                    String locationStr = sb.toString().trim();
                    if (!StringUtils.isEmpty(locationStr)) {
                        Gson gson = new Gson();
                        ListLocation listLocation = gson.fromJson(locationStr, ListLocation.class);
                        // parseLocations appends without clearing, so loading twice duplicates
                        // every entry.
                        parseLocations(listLocation);
                    }
                }
            }
        }).start();
    }


    /**
     * 将数据拆分为省、市、区三级列表
     */
    private void parseLocations(ListLocation listLocation) {
        // Index i in provinces matches cities[i] and districts[i], and districts[i][j] belongs to
        // cities[i][j]; e.g. one province with two cities holding three and zero districts gives
        // cities [[c1,c2]] and districts [[[d1,d2,d3],[]]].
        for (int i = 0; i < listLocation.size(); i++) {
            Location location = listLocation.get(i);
            provinces.add(location.getName());
            ArrayList<String> cs = new ArrayList<>();
            ArrayList<ArrayList<String>> ccc = new ArrayList<>();
            for (int j = 0; j < listLocation.get(i).getChildren().size(); j++) {
                Location location0 = listLocation.get(i).getChildren().get(j);
                cs.add(location0.getName());
                ArrayList<String> ds = new ArrayList<>();
                for (Location location2 : location0.getChildren()) {
                    ds.add(location2.getName());
                }
                ccc.add(ds);
            }
            cities.add(cs);
            districts.add(ccc);
        }
    }

    /**
     * Each call builds its picker on its own activity and listener.
     */
    public void showPicker(BaseActivity activity, OnLocationSelectListener listener) {
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = cities.size() > 0 && cities.get(options1).size() > 0
                        ? cities.get(options1).get(options2)
                        : "";
                // The city needs a non-empty cities list and a non-empty city list for the
                // province; the district also needs that city's district list to be non-empty, so
                // picking a city with no districts yields "". The province name at options1 is not
                // passed on.
                String district = cities.size() > 0 && districts.get(options1).size() > 0
                        && districts.get(options1).get(options2).size() > 0
                        ? districts.get(options1).get(options2).get(options3)
                        : "";
                listener.onLocationSelected(city, district);
            }
        }).setSubmitColor(activity.getColor(R.color.main_theme)).setCancelColor(activity.getColor(R.color.main_theme))
                .setTitleBgColor(activity.getColor(R.color.white)).build();

        // setPicker links the columns by index, so column two shows cities[options1] and column
        // three shows districts[options1][options2].
        picker.setPicker(provinces, cities, districts);

        picker.show();
    }
}
