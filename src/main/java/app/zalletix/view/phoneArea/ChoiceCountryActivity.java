package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

/**
 * Picks a country or region for the phone number. The list comes from R.array.CountryCodes,
 * entries "dialCode,ISO,name". The choice goes back as result extras "CountryName" and
 * "AreaCode".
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
        final String[] countryCodes = getResources().getStringArray(R.array.CountryCodes);
        String[] rows = new String[countryCodes.length];
        for (int i = 0; i < countryCodes.length; i++) {
            String[] fields = countryCodes[i].split(",");
            rows[i] = fields[2].trim() + "  +" + fields[0].trim();
        }
        ListView listView = (ListView) findViewById(R.id.choice_country_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] fields = countryCodes[position].split(",");
                Intent data = new Intent();
                data.putExtra("CountryName", fields[2].trim());
                data.putExtra("AreaCode", fields[0].trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
