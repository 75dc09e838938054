/*
 * Edits a club's list of up to six count cards, each a count and a price, held in the cards list.
 * initViews copies the filled slots of the passed QiuHuiEntity into that list and draws one
 * swipeable row per card. Add and modify open QH_Caiwu_VipCard_SetActivity for a result, while
 * delete edits the list directly. Every change is renumbered by resetCards and sent with
 * uploadData. onApiResult then either redraws and copies the list back into the entity with
 * saveToRom, or restores the preferences snapshot taken at the last showCards. Leaving hands the
 * entity back to the caller.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.CikaEntity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

public class QH_Caiwu_VipCard_ManagerActivity extends BaseActivity {
    LayoutInflater inflater;
    LinearLayout container;
    /**
     * Request codes passed to goResult and matched in onActivityResult to tell a new card from an
     * edited one.
     */
    final int RC_ADD = 0;
    final int RC_MODIFY = 1;
    QiuHuiEntity qiuHuiEntity;
    /**
     * Each card's index is kept equal to its list position plus one. Rows are tagged with that
     * index and the click handlers find their card with cards.get(index - 1), so both depend on
     * resetCards having run after every change.
     */
    ArrayList<CikaEntity> cards = new ArrayList<>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__caiwu__vip_card__manager);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        container = (LinearLayout) findViewById(R.id.container);
        Bundle bundle = getIntent().getExtras();
        // Without extras or a qiuhui entity the method returns before anything is drawn, leaving
        // the list empty.
        if (bundle == null)
            return;
        qiuHuiEntity = bundle.getParcelable("qiuhui");
        if (qiuHuiEntity == null)
            return;
        // A slot counts as a card only if it is non-null, non-empty and not "0", because saveToRom
        // writes "0" into unused slots. Each card first takes its slot number (1..6) as its index,
        // and resetCards then renumbers them so index and list position agree.
        String card = qiuHuiEntity.getCard_1();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(1, card, qiuHuiEntity.getPrice_1());
            cards.add(cika);
        }

        card = qiuHuiEntity.getCard_2();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(2, card, qiuHuiEntity.getPrice_2());
            cards.add(cika);
        }

        card = qiuHuiEntity.getCard_3();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(3, card, qiuHuiEntity.getPrice_3());
            cards.add(cika);
        }

        card = qiuHuiEntity.getCard_4();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(4, card, qiuHuiEntity.getPrice_4());
            cards.add(cika);
        }

        card = qiuHuiEntity.getCard_5();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(5, card, qiuHuiEntity.getPrice_5());
            cards.add(cika);
        }

        card = qiuHuiEntity.getCard_6();
        if (card != null && !card.isEmpty() && !card.equals("0")) {
            CikaEntity cika = new CikaEntity(6, card, qiuHuiEntity.getPrice_6());
            cards.add(cika);
        }
        // Renumbering before showCards makes the row tags and the snapshot written by showCards
        // use positions 1..n.
        resetCards();
        showCards();
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add_new_card://添加新次卡

                //关闭已打开的item
                for (CikaEntity cika : cards) {
                    // Closes every open row before leaving; each row is found through the tag that
                    // showCards set to its card's index.
                    View viewItem = container.findViewWithTag(cika.getIndex());
                    SwipeLayout mSwipe = (SwipeLayout) viewItem.findViewById(R.id.swipe_layout);
                    mSwipe.close();
                }

                // Six is the number of card slots the entity has and saveToRom fills. The current
                // list is passed so the form can reject a count that already exists.
                if (cards.size() < 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("operate", 0);
                    bundle.putParcelableArrayList("cards", cards);
                    goResult(RC_ADD, QH_Caiwu_VipCard_SetActivity.class, bundle);
                } else {
                    ToastUtil.showToast("最多添加6张次卡");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with data changes the list. A card_index of -1 comes from the
        // form in add mode, and the new card takes the next index; with three cards it becomes 4.
        if (resultCode == RESULT_OK && data != null) {
            int mCard_Index = data.getIntExtra("card_index", -1);
            String mCard_cishu = data.getStringExtra("card_cishu");
            String mCard_price = data.getStringExtra("card_price");
            if (mCard_Index == -1) {
                mCard_Index = cards.size() + 1;
            }
            final CikaEntity mCard = new CikaEntity(mCard_Index, mCard_cishu, mCard_price);

            switch (requestCode) {
                case RC_ADD:
                    cards.add(mCard);
                    break;

                case RC_MODIFY:
                    // The edited card replaces the one at position index - 1. With index 2,
                    // element 1 is removed and the new card is inserted at 1, so the order is
                    // kept.
                    cards.remove(mCard.getIndex() - 1);
                    cards.add(mCard.getIndex() - 1, mCard);
                    break;
            }
            // Rows are not redrawn here. The list is shown again only when onApiResult gets the
            // server's answer, either with the change or rolled back to the snapshot.
            resetCards();
            uploadData();
        }
    }

    /**
     * 重新整理一次
     */
    private void resetCards() {
        // Gives each card the index i + 1, and removing and re-adding the same object at i keeps
        // the order. For example, deleting the second of three cards leaves the former third at
        // position 1, which now gets index 2.
        for (int i = 0; i < cards.size(); i++) {
            CikaEntity cikaEntity = cards.get(i);
            cikaEntity.setIndex(i + 1);
            cards.remove(i);
            cards.add(i, cikaEntity);
        }
    }

    @Override
    public int onApiResult(int code, String json) {
        // On a failed result the list is restored from the snapshot saveTempData wrote at the last
        // showCards, dropping the unsent change, and the rows are redrawn from it.
        if (super.onApiResult(code, json) != 200) {
            cards = getTempData();
            showCards();
        } else {
            // On success only result code 308 acts. showCards redraws and takes a new snapshot,
            // then saveToRom copies the list into qiuHuiEntity, which doFinish returns.
            if (code == 308) {
                showCards();
                saveToRom();
            }
        }
        return 0;
    }

    /**
     * 上传
     */
    private void uploadData() {
        DialogUtil.showProgressDialog(this);
        // Sends the club id with the whole list; the reply arrives in onApiResult.
        QiuHuiApi.card(qiuHuiEntity.getId(), cards, this);
    }

    private void showCards() {
        //临时保存一次
        saveTempData();

        // Every row is rebuilt from the list, so a redraw after a delete or a restore leaves no
        // stale rows.
        container.removeAllViews();
        for (final CikaEntity card : cards) {
            View item = inflater.inflate(R.layout.item_qh__caiwu__vip_card__manager, container, false);
            TextView tvCardCishu = (TextView) item.findViewById(R.id.text_card_cishu);
            TextView tvCardPrice = (TextView) item.findViewById(R.id.text_card_price);
            tvCardCishu.setText(card.getCardCishu() + "次卡");
            tvCardPrice.setText(card.getCardValue() + "元");
            //用tag将item与cards中的卡片进行绑定
            item.setTag(card.getIndex());
            item.findViewById(R.id.text_modify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭已打开的item
                    for (CikaEntity cika : cards) {
                        View viewItem = container.findViewWithTag(cika.getIndex());
                        SwipeLayout mSwipe = (SwipeLayout) viewItem.findViewById(R.id.swipe_layout);
                        mSwipe.close();
                    }

                    // card.getIndex() is read at click time. Since resetCards updates the same
                    // objects, it follows any renumbering made after this row was drawn.
                    final CikaEntity mCard = cards.get(card.getIndex() - 1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("operate", 1);
                    bundle.putInt("card_index", mCard.getIndex());
                    bundle.putString("card_cishu", mCard.getCardCishu());
                    bundle.putString("card_price", mCard.getCardValue());
                    goResult(RC_MODIFY, QH_Caiwu_VipCard_SetActivity.class, bundle);
                }
            });

            item.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row stays on screen until the upload answer redraws the list.
                    final CikaEntity mCard = cards.get(card.getIndex() - 1);
                    cards.remove(mCard);
                    resetCards();
                    uploadData();
                }
            });

            SwipeLayout mSwipe = (SwipeLayout) item.findViewById(R.id.swipe_layout);
            mSwipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    final CikaEntity mCard = cards.get(card.getIndex() - 1);
                    for (CikaEntity cika : cards) {
                        // Compares by object identity, so only the row being opened stays open.
                        if (mCard != cika) {
                            View viewItem = container.findViewWithTag(cika.getIndex());
                            SwipeLayout mSwipe = (SwipeLayout) viewItem.findViewById(R.id.swipe_layout);
                            mSwipe.close();
                        }
                    }
                }
            });

            container.addView(item);
        }
    }

    /**
     * 将次卡写回球会实体
     */
    private void saveToRom() {
        // All six slots are first set to "0", the value initViews treats as empty, so a slot whose
        // card was deleted does not keep its old count and price. Each card then fills the slot of
        // its index; with two cards left, slots 3 to 6 stay "0".
        qiuHuiEntity.setCard_1("0");
        qiuHuiEntity.setPrice_1("0");
        qiuHuiEntity.setCard_2("0");
        qiuHuiEntity.setPrice_2("0");
        qiuHuiEntity.setCard_3("0");
        qiuHuiEntity.setPrice_3("0");
        qiuHuiEntity.setCard_4("0");
        qiuHuiEntity.setPrice_4("0");
        qiuHuiEntity.setCard_5("0");
        qiuHuiEntity.setPrice_5("0");
        qiuHuiEntity.setCard_6("0");
        qiuHuiEntity.setPrice_6("0");

        for (CikaEntity card : cards) {
            switch (card.getIndex()) {
                case 1:
                    qiuHuiEntity.setCard_1(card.getCardCishu());
                    qiuHuiEntity.setPrice_1(card.getCardValue());
                    break;
                case 2:
                    qiuHuiEntity.setCard_2(card.getCardCishu());
                    qiuHuiEntity.setPrice_2(card.getCardValue());
                    break;
                case 3:
                    qiuHuiEntity.setCard_3(card.getCardCishu());
                    qiuHuiEntity.setPrice_3(card.getCardValue());
                    break;
                case 4:
                    qiuHuiEntity.setCard_4(card.getCardCishu());
                    qiuHuiEntity.setPrice_4(card.getCardValue());
                    break;
                case 5:
                    qiuHuiEntity.setCard_5(card.getCardCishu());
                    qiuHuiEntity.setPrice_5(card.getCardValue());
                    break;
                case 6:
                    qiuHuiEntity.setCard_6(card.getCardCishu());
                    qiuHuiEntity.setPrice_6(card.getCardValue());
                    break;
            }
        }
    }

    /**
     * Writes the list to this activity's private preferences, one key per card.
     */
    private void saveTempData() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //清掉已删除卡片的旧记录
        editor.clear();

        for (CikaEntity card : cards) {
            // The key is card_entity plus the index, and the value is index, count and price
            // joined by "="; a card with index 2, count 10 and price 500 is stored as card_entity2
            // = "2=10=500".
            editor.putString("card_entity" + card.getIndex(), card.getIndex() + "=" + card.getCardCishu() + "=" + card.getCardValue());
        }
        // commit writes synchronously, so the snapshot is stored before this method returns.
        editor.commit();
    }

    private ArrayList<CikaEntity> getTempData() {
        ArrayList<CikaEntity> temp = new ArrayList<>();
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        // Reads keys 1..6 in order and skips missing ones, so cards come back in index order.
        for (int i = 1; i < 7; i++) {
            // "empty" is the default for a missing key and marks a slot with no card.
            String cardStr = sp.getString("card_entity" + i, "empty");
            if (cardStr.equals("empty"))
                continue;
            // Splitting "2=10=500" on "=" gives index 2, count "10" and price "500".
            String[] params = cardStr.split("=");
            int index = Integer.valueOf(params[0]);
            CikaEntity cika = new CikaEntity(index, params[1], params[2]);
            temp.add(cika);
        }
        return temp;
    }

    @Override
    protected void onBackKey() {
        doFinish();
    }

    @Override
    protected void onMenuReturn() {
        doFinish();
    }

    /**
     * Returns qiuHuiEntity to the caller. It holds the cards written by the last successful
     * saveToRom, or the entity as received if no upload succeeded.
     */
    private void doFinish() {
        Intent intent = new Intent();
        intent.putExtra("qiuhui", qiuHuiEntity);
        finishResultAnim(intent);
    }
}
