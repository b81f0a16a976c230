/*
 * Fetches the area codes with RequestApi.getPhoneArea for the current business id and reads the
 * result string as a JSON array. Each entry becomes one list row made of the country name, two
 * spaces and the area code prefixed with a plus sign. A tap returns that entry with RESULT_OK and
 * closes the page. onError does nothing, so after a failed load the list has no rows.
 */
package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks a country or region for the phone number, from the area codes the business serves
 * (GetPhoneAreaCodeList: countryName, areaCode). The choice goes back as result extras
 * "CountryName" and "AreaCode".
 */
public class ChoiceCountryActivity extends LdyBaseActivity {

    private Toolbar mToolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "选择国家和地区");
        final ListView listView = (ListView) findViewById(R.id.choice_country_lv);
        RequestApi.getInstance().getPhoneArea(Constants.getBusinessId(), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // codes is kept for the click listener, so row positions map one to one onto array
                // indexes.
                final JSONArray codes = new JSONArray(analysis.getResult());
                String[] rows = new String[codes.length()];
                for (int i = 0; i < codes.length(); i++) {
                    JSONObject code = codes.getJSONObject(i);
                    // Example: countryName 中国 with areaCode 86 gives the row "中国  +86". getString
                    // throws when a field is missing, which ends onResult before any rows are
                    // shown.
                    rows[i] = code.getString("countryName") + "  +" + code.getString("areaCode");
                }
                listView.setAdapter(new ArrayAdapter<>(ChoiceCountryActivity.this, android.R.layout.simple_list_item_1, rows));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The opt methods do not throw here; the position always names an entry,
                        // since the rows were built from this same array.
                        JSONObject code = codes.optJSONObject(position);
                        Intent data = new Intent();
                        data.putExtra("CountryName", code.optString("countryName"));
                        data.putExtra("AreaCode", code.optString("areaCode"));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int type) {
            }
        });
    }
}
