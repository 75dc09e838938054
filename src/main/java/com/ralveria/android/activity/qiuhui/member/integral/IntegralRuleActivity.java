/*
 * Shows this season's points rules. It looks up four text views for each of four event types by
 * generated ids and fills a table with one row per reward from a static list. The list is built
 * once when the class loads and is shared by all instances, and addRewards appends a divider and a
 * row for each entry. A menu item opens the rule management screen.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.IntegralReward;

import java.util.ArrayList;

/**
 * 本赛季积分规则界面
 */
public class IntegralRuleActivity extends BaseActivity {

    private TextView tvCurrentSeason;
    /**
     * Each array holds four cells, filled in initViews from ids suffixed _1 to _4 and stored at
     * index 0 to 3.
     */
    private TextView tvDanDa[] = new TextView[4];
    private TextView tvNanShuang[] = new TextView[4];
    private TextView tvNvShuang[] = new TextView[4];
    private TextView tvHunShuang[] = new TextView[4];
    private TableLayout tableLayout;

    private LayoutInflater inflater;
    /**
     * Being static, the ten entries are created once per process, not once per activity, so
     * anything added here shows on every later screen.
     */
    private static ArrayList<IntegralReward> rewards = new ArrayList<>();

    static {
        // Even i gives 互助奖 and odd i gives 全勤奖, and the reward is i + 6, so values run from 6 to
        // 15; for example, i = 3 gives 全勤奖 worth 9.
        for (int i = 0; i < 10; i++) {
            rewards.add(new IntegralReward(i % 2 == 0 ? "互助奖" : "全勤奖",
                    i + 6,
                    i % 2 == 0 ? "收新手会员为徒弟" : "1个赛季内报名参加活动未缺勤"));
        }
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral_rule);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        tvCurrentSeason = (TextView) findViewById(R.id.text_current_season);
        tableLayout = (TableLayout) findViewById(R.id.table_other_reward);
        // Starts at 1 because the layout ids are numbered from 1. getIdentifier looks each id up
        // by name in package com.ralveria.android and returns 0 when the name does not exist.
        for (int i = 1; i < 5; i++) {
            tvDanDa[i - 1] = (TextView) findViewById(getResources()
                    .getIdentifier("text_dan_da_" + i, "id", "com.ralveria.android"));
            tvNanShuang[i - 1] = (TextView) findViewById(getResources()
                    .getIdentifier("text_nan_shuang_" + i, "id", "com.ralveria.android"));
            tvNvShuang[i - 1] = (TextView) findViewById(getResources()
                    .getIdentifier("text_nv_shuang_" + i, "id", "com.ralveria.android"));
            tvHunShuang[i - 1] = (TextView) findViewById(getResources()
                    .getIdentifier("text_hun_shuang_" + i, "id", "com.ralveria.android"));
        }
        // This runs after inflater and tableLayout are set above, and addRewards uses both.
        addRewards();
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_integral_rule;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Any menu item opens RuleManagerActivity, because the item is not checked.
        go(RuleManagerActivity.class);
    }

    private void addRewards() {
        for (IntegralReward reward : rewards) {
            // The decor view is passed only so the inflated root gets layout params; attachToRoot
            // is false, and the views are added to the table below instead.
            View cutLine = inflater.inflate(R.layout.cut_line_horizontal, (ViewGroup) getWindow().getDecorView(), false);
            // The reward number is made into a string with "" + before setText, because setText
            // with an int would look up a string resource.
            View v = inflater.inflate(R.layout.item_integral_rule_other_reward, (ViewGroup) getWindow().getDecorView(), false);
            ((TextView) v.findViewById(R.id.text_reward_name)).setText(reward.getName());
            ((TextView) v.findViewById(R.id.text_reward)).setText("" + reward.getReward());
            ((TextView) v.findViewById(R.id.text_reward_desc)).setText(reward.getDesc());
            // The divider is added before each row, so every row, the first included, has a line
            // above it.
            tableLayout.addView(cutLine);
            tableLayout.addView(v);
        }
    }

}
