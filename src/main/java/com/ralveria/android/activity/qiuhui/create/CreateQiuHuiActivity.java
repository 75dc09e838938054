/*
 * Screen for creating a new club or editing an existing one. It gathers a name, an icon and a
 * cover image, up to five venues and eight settings, and keeps all of them on one shared entity.
 * Each setting is edited in its own activity and comes back through onActivityResult under its own
 * request code. A picked photo is held as bytes, an upload token is requested, and the upload
 * reply sets the image URL. doSubmit packs the venues into comma-joined strings and sends the
 * entity. The server reply is handled in onApiResult.
 */
package com.ralveria.android.activity.qiuhui.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.ChoseVenueActivity;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.entity.QiuGuanEntity2;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiNiuAPI;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.http.UploadUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.PhotoUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Fills the BaseActivity hooks setContentView(Bundle), initViews and setToolbar, and relies on the
 * base onApiResult to gate every server reply.
 */
public class CreateQiuHuiActivity extends BaseActivity {
    /**
     * Set in initViews and used only to build venue rows in addQiuGuanView.
     */
    LayoutInflater inflater;
    // initViews
    SimpleDraweeView ivClubIcon,ivCover;
    EditText etClubName;
    TextView tvAddVenue,tvAddVenueTip;
    LinearLayout venues;
    /**
     * Value labels for the eight settings, in order: fee, level, link way, social category, trait,
     * intro, join rights and disclaimer. setDefaultValue, showQiuhuiData and onActivityResult all
     * write them by these fixed indices.
     */
    TextView[] textSets = new TextView[8];

    // intent code
    public static final int requestCode_add_venue = 0x101;
    /**
     * Each code lets onActivityResult tell which setting screen a result came from, so the codes
     * must stay distinct from one another.
     */
    public static final int requestCode_average_fee = 0x102;
    public static final int requestCode_level_request = 0x103;
    public static final int requestCode_link_way = 0x104;
    public static final int requestCode_social_category = 0x105;
    public static final int requestCode_union_trait = 0x106;
    public static final int requestCode_detail_intro = 0x107;
    public static final int requestCode_join_rights = 0x108;
    public static final int requestCode_disclaimer = 0x109;

    // cover and icon
    public final static int photo_cover = 0x501;
    /**
     * photoFlag holds one of these two values, or 0 before any image control is pressed. The
     * upload callback compares its captured copy against them.
     */
    public final static int photo_icon = 0x502;
    /**
     * Set by the cover or icon click before the photo popup opens, and read when the upload token
     * arrives.
     */
    int photoFlag = 0;
    /**
     * Bytes of the most recent photo result. They are overwritten on each RESULT_OK and read by
     * the upload in the apiWhat 500 branch.
     */
    byte[] file = null;
    /**
     * Read only to choose the success toast, and decided in doSubmit from whether the entity
     * carries an id.
     */
    boolean isEdit = false;

    /**
     * The single model the whole screen edits. In edit mode the 303 branch replaces it, so nothing
     * should keep an older reference to it.
     */
    QiuHuiEntity entity = new QiuHuiEntity();
    /**
     * Venues kept in step with the rows inside venues: addQiuGuan adds one entry and one row, and
     * the delete button removes both.
     */
    ArrayList<QiuGuanEntity2> listQiuGuan = new ArrayList<QiuGuanEntity2>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_qiu_hui);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        ivClubIcon = (SimpleDraweeView)findViewById(R.id.image_qh_icon);
        ivCover = (SimpleDraweeView)findViewById(R.id.image_cover);
        etClubName = (EditText)findViewById(R.id.edit_input_name);
        tvAddVenue = (TextView)findViewById(R.id.text_add_venue);
        tvAddVenueTip = (TextView)findViewById(R.id.text_add_venue_tip);
        venues = (LinearLayout) findViewById(R.id.layout_venues);
        // find views of custom sets
        for(int i=0;i<8;i++){
            // The name is built with a fixed "0" before the index, so i=0 gives text_set_01 and
            // i=7 gives text_set_08. This scheme only fits single-digit suffixes.
            int textId = getResources().getIdentifier("text_set_0" + (i+1), "id", getPackageName());
            textSets[i] = (TextView)findViewById(textId);
        }
        // if has intent extras, load data
        Bundle extras = getIntent().getExtras();
        // With no extras the screen runs in create mode and gets defaults. Any extras at all
        // switch it to edit mode, which reads qiuhui_id from them.
        if(extras==null){ // create qiuhui
            setDefaultValue();
            setSetsColor();
        }else{ // get qiuhui detail
            DialogUtil.showProgressDialog(this);
            String qiuhuiId = extras.getString("qiuhui_id");
            // The entity stays as constructed until the detail reply is parsed in onApiResult.
            // Only then does showQiuhuiData fill the views.
            QiuHuiApi.detail(qiuhuiId,this);
        }
    }

    /**
     * Create-mode defaults: a fixed icon URL is always set, and each other field is filled only
     * when empty, with its label set to match. The link way (label index 2) gets no default.
     */
    private void setDefaultValue() {
        entity.setImg("http://cdn.example/FnewLWp_YjxPmJwlbv0tmk8NJl8Z");
        FrescoData.fillDraweeView(ivClubIcon,entity.getImg());
        // price AA
        if(entity.getPrice()==null||entity.getPrice().isEmpty()){
            entity.setPrice("AA");
            textSets[0].setText("AA");
        }
        // user level 1
        if(entity.getUser_level()==null||entity.getUser_level().isEmpty()||entity.getUser_level().equals("0")){
            entity.setUser_level("1");
            textSets[1].setText("1级");
        }
        // social category
        if(entity.getShejiao_tags()==null||entity.getShejiao_tags().isEmpty()){
            entity.setShejiao_tags("技能提升");
            textSets[3].setText("技能提升");
        }
        // union trait 1
        if(entity.getTese_tags()==null||entity.getTese_tags().isEmpty()){
            entity.setTese_tags("以球会友");
            textSets[4].setText("以球会友");
        }
        // details intro
        if(entity.getJieshao()==null||entity.getJieshao().isEmpty()){
            // The entity stores the full default text from resources while the label shows a short
            // marker. showQiuhuiData and the intro result compare against the same resource to
            // tell a default from custom text.
            entity.setJieshao(getResources().getString(R.string.set_detail_intro_default));
            textSets[5].setText("默认");
        }
        // join rights
        if(entity.getQuanxian()==null||entity.getQuanxian().isEmpty()){
            // "0" is the open-join code, matching the mapping in showQiuhuiData where 0, 1 and 2
            // choose the three join-rights labels.
            entity.setQuanxian("0");
            textSets[6].setText("允许任何人");
        }
        // disclaimer
        if(entity.getMianze()==null||entity.getMianze().isEmpty()){
            entity.setMianze(getResources().getString(R.string.set_disclaimer_default));
            textSets[7].setText("默认");
        }
    }

    /**
     * Fills the views from a loaded entity. Each label is overwritten only when its value is
     * present, so an empty field keeps its current label text.
     */
    private void showQiuhuiData() {
        if(entity!=null){
            // icon & cover
            FrescoData.fillDraweeView(ivClubIcon,entity.getImg());
            FrescoData.fillDraweeView(ivCover,entity.getImg_l());
            // name
            String clubName = entity.getTitle();
            if(clubName!=null)
                etClubName.setText(clubName);
            // qiu guan list
            String qgIds = entity.getLbs_ids();
            // Venues arrive as four parallel comma-separated strings, and element i of each
            // describes one venue. For example, ids "3,7" with titles "A,B" gives two venues. Ids
            // must parse as integers.
            String qgTitles = entity.getLbs_titles();
            String qgLats = entity.getLbs_latitudes();
            String qgLngs = entity.getLbs_longitudes();
            if(qgIds!=null&&qgIds!=null){
                String[] qgIdArr = qgIds.split(",");
                String[] qgTitleArr = qgTitles.split(",");
                String[] qgLatArr = qgLats.split(",");
                String[] qgLngArr = qgLngs.split(",");
                for(int i=0;i<qgIdArr.length;i++){
                    QiuGuanEntity2 qiuguan = new QiuGuanEntity2();
                    qiuguan.setUid(Integer.parseInt(qgIdArr[i]));
                    qiuguan.setTitle(qgTitleArr[i]);
                    qiuguan.setLatitude(qgLatArr[i]);
                    qiuguan.setLongitude(qgLngArr[i]);
                    // The location array holds longitude first and latitude second, which is the
                    // order doSubmit uses when it falls back to location[0] and location[1].
                    qiuguan.setLocation(new String[]{qgLngArr[i],qgLatArr[i]});
                    // Going through addQiuGuan drops duplicate ids and builds a row for each
                    // loaded venue.
                    addQiuGuan(qiuguan);
                }
            }
            // average fee
            String price = entity.getPrice();
            if(price!=null&&!price.isEmpty()){
                textSets[0].setText(price );
            }
            // level request
            String level = entity.getUser_level();
            if(level!=null&&!level.isEmpty()){
                textSets[1].setText(level + "级");
            }
            // link way
            String qqid = entity.getQq_id();
            String wxid = entity.getWeixin_qr();
            String linkwayStr = "";
            // The label shows qq alone, wx alone, or both. A wx value that contains the text
            // "null" is treated as absent.
            if(qqid != null&& !qqid.isEmpty()){
                linkwayStr = "qq群";
                if(wxid != null&& !wxid.isEmpty()&& !wxid.contains("null")){
                    linkwayStr = "qq群、微信群";
                }
            }else if(wxid != null&& !wxid.isEmpty()&& !wxid.contains("null")){
                linkwayStr = "微信群";
            }
            if(!linkwayStr.isEmpty()){
                textSets[2].setText(linkwayStr);
            }
            // social category
            String shejiao = entity.getShejiao_tags();
            if(shejiao!=null&&!shejiao.isEmpty()){
                textSets[3].setText(shejiao);
            }
            // union trait
            String tese = entity.getTese_tags();
            if(tese!=null&&!tese.isEmpty()){
                textSets[4].setText(tese);
            }
            // details intro
            String jieshao = entity.getJieshao();
            // When the stored intro equals the default resource, the label keeps its layout text
            // instead of showing the long default.
            if(jieshao!=null&&!jieshao.isEmpty()&& !jieshao.equals(getResources().getString(R.string.set_detail_intro_default))){
                textSets[5].setText(jieshao);
            }
            // join rights
            String quanxian = entity.getQuanxian();
            if(quanxian!=null&&!quanxian.isEmpty()){
                // The digits are checked in the order 0, 1, 2, so a value containing more than one
                // takes the first match. For example, "10" shows the open-join label.
                if(quanxian.contains("0")){
                    textSets[6].setText("允许任何人");
                }else if(quanxian.contains("1")){
                    textSets[6].setText("需审核");
                }else if(quanxian.contains("2")){
                    textSets[6].setText("私密");
                }
            }
            // disclaimer
            String mianze = entity.getMianze();
            if(mianze!=null&&!mianze.isEmpty()&&!mianze.equals(getResources().getString(R.string.set_disclaimer_default))){
                textSets[7].setText(mianze);
            }
            // change color
            setSetsColor();
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Routes each click this screen handles by view id, including the buttons of the bottom
        // photo popup.
        switch (v.getId()){
            // cover
            case R.id.text_change_cover:
                // photoFlag records which image the next picked photo is for. Its value when the
                // upload starts (apiWhat 500) decides whether cover or icon is replaced.
                photoFlag = photo_cover;
                // The cover and icon controls open the same popup. Only photoFlag, set just
                // before, tells the two apart later.
                PopupUtil.showBottomPop(this, View.inflate(this, R.layout.layout_personaledit_head,null));
                break;
            // icon
            case R.id.image_qh_icon:
                photoFlag = photo_icon;
                PopupUtil.showBottomPop(this, View.inflate(this, R.layout.layout_personaledit_head,null));
                break;
            // add venue(qiuguan)
            case R.id.text_add_venue:
                // Each settings screen is started with its own request code. Its bundle carries
                // the current value under the key that screen reads, or is null when the value is
                // unset.
                goResult(requestCode_add_venue, ChoseVenueActivity.class,null);
                break;
            // average fee
            case R.id.layout_set_01:
                Bundle bun01 = null;
                if(entity.getPrice()!=null){
                    bun01 = new Bundle();
                    bun01.putString("average_fee",entity.getPrice());
                }
                goResult(requestCode_average_fee, SetAverageFeeActivity.class,bun01);
                break;
            // level request
            case R.id.layout_set_02:
                Bundle bun02 = null;
                if(entity.getUser_level()!=null){
                    bun02 = new Bundle();
                    bun02.putString("level",entity.getUser_level());
                }
                goResult(requestCode_level_request, SetLevelRequestActivity.class,bun02);
                break;
            // link way
            case R.id.layout_set_03:
                Bundle bun03 = null;
                // The bundle is built if either id is set, and the missing one is put as null.
                if(entity.getQq_id()!=null||entity.getWeixin_qr()!=null){
                    bun03 = new Bundle();
                    bun03.putString("qq",entity.getQq_id());
                    bun03.putString("wx",entity.getWeixin_qr());
                }
                goResult(requestCode_link_way, SetLinkWayActivity.class,bun03);
                break;
            // social category
            case R.id.layout_set_04:
                Bundle bun04 = null;
                if(entity.getShejiao_tags()!=null){
                    bun04 = new Bundle();
                    bun04.putString("social",entity.getShejiao_tags());
                }
                goResult(requestCode_social_category, SetSocialCategoryActivity.class,bun04);
                break;
            // union trait
            case R.id.layout_set_05:
                Bundle bun05 = null;
                if(entity.getTese_tags()!=null){
                    bun05 = new Bundle();
                    bun05.putString("trait",entity.getTese_tags());
                }
                goResult(requestCode_union_trait, SetUnionTraitActivity.class,bun05);
                break;
            // details intro
            case R.id.layout_set_06:
                Bundle bun06 = null;
                // The intro and join-rights bundles also require a non-empty value, while the
                // other settings only check for null.
                if(entity.getJieshao()!=null&&!entity.getJieshao().isEmpty()){
                    bun06 = new Bundle();
                    bun06.putString("intro",entity.getJieshao());
                }
                goResult(requestCode_detail_intro, SetDetailIntroActivity.class,bun06);
                break;
            // join rights
            case R.id.layout_set_07:
                Bundle bun07 = null;
                if(entity.getQuanxian()!=null && !entity.getQuanxian().isEmpty()){
                    bun07 = new Bundle();
                    bun07.putString("rights",entity.getQuanxian());
                }
                goResult(requestCode_join_rights,SetjoinRightsActivity.class,bun07 );
                break;
            // disclaimer
            case R.id.layout_set_08:
                Bundle bun08 = null;
                if(entity.getMianze()!=null){
                    bun08 = new Bundle();
                    bun08.putString("disclaimer",entity.getMianze());
                }
                goResult(requestCode_disclaimer, SetDisclaimerActivity.class,bun08);
                break;
            // submit
            case R.id.btn_submit:
                doSubmit();
                break;
            // camara
            case R.id.btn_personaledit_camara:
                // The camera or gallery result returns through onActivityResult, where
                // PhotoUtil.onPhotoResult turns it into bytes.
                PhotoUtil.getPhotoFromCamera(this);
                PopupUtil.hideBottomPop();
                break;
            // gallery
            case R.id.btn_personaledit_gallery:
                PhotoUtil.getPhotoFromGallery(this);
                PopupUtil.hideBottomPop();
                break;
            case R.id.btn_personaledit_cancel:
                PopupUtil.hideBottomPop();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the name first and then at least one venue, showing a toast and sending nothing
     * when either is missing. Only after both pass does it fill the entity and call the server.
     */
    private void doSubmit() {
        // name
        String clubName = etClubName.getText().toString().trim();
        if(clubName.isEmpty()){
            ToastUtil.showToast("请填写球会名称");
        }else{
            entity.setTitle(clubName);
            // qiu guan
            if(listQiuGuan.size()==0){
                ToastUtil.showToast("请添加常驻球馆");
            }else{
                DialogUtil.showProgressDialog(this);
                String qg_ids = "";
                String qg_titles = "";
                String qg_lats = "";
                String qg_lngs = "";
                String qg_addrs = "";
                // Each value is appended with a trailing comma, and the last comma is cut off
                // below. For example, ids for two venues build "3,7," and become "3,7". The size
                // check above ensures there is always a comma to strip.
                for(int i=0;i<listQiuGuan.size();i++){
                    QiuGuanEntity2 qiuguan = listQiuGuan.get(i);
                        // Uses the same key as canAdd: the lbs id when present, otherwise the uid.
                        qg_ids += (getVenueId(qiuguan)+",");
                    qg_titles += (qiuguan.getTitle()+",");
                    // An empty latitude falls back to location[1], and an empty longitude falls
                    // back to location[0].
                    qg_lats += ((TextUtils.isEmpty(qiuguan.getLatitude())?qiuguan.getLocation()[1]:qiuguan.getLatitude())+",");
                    qg_lngs += ((TextUtils.isEmpty(qiuguan.getLongitude())?qiuguan.getLocation()[0]:qiuguan.getLongitude())+",");
                    qg_addrs += (qiuguan.getAddress()+",");
                }
                entity.setLbs_ids(qg_ids.substring(0, qg_ids.length() - 1));
                entity.setLbs_titles(qg_titles.substring(0,qg_titles.length()-1));
                entity.setLbs_latitudes(qg_lats.substring(0, qg_lats.length()-1));
                entity.setLbs_longitudes(qg_lngs.substring(0,qg_lngs.length()-1));
                entity.setLbs_addresses(qg_addrs.substring(0,qg_addrs.length()-1));
                // Edit mode is decided by whether the entity has an id, not by how the screen was
                // opened. The id is passed to create so one call serves both cases.
                if(entity.getId()==null||entity.getId().isEmpty()){
                    isEdit = false;
                }else{
                    isEdit = true;
                }
                QiuHuiApi.create(entity.getId(),entity,this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results other than RESULT_OK are ignored. Every OK result first passes through
            // PhotoUtil.onPhotoResult whatever its request code, and a non-null byte array starts
            // the token request. Setting-specific handling follows only when data is present.
            if (resultCode == RESULT_OK) {
                // upload icon or cover
                file = PhotoUtil.onPhotoResult(this, requestCode,
                        resultCode, data);
                if (file != null) {
                    QiNiuAPI.getQiniuToken(this);
                }
                if (data != null) {
                    switch (requestCode) {
                        case requestCode_add_venue:
                            QiuGuanEntity2 qiuguan = (QiuGuanEntity2)data.getParcelableExtra("qiuguan");
                            // A venue chosen on the add screen goes through addQiuGuan, so picking
                            // one already listed only shows the duplicate toast.
                            addQiuGuan(qiuguan);
                            break;
                        case requestCode_average_fee:
                            String price = data.getStringExtra("average_fee");
                            entity.setPrice(price);
                            // The entity keeps the raw value, and only the label is formatted.
                            // "AA" is shown as it is, "25" shows as "￥25.00", and "25.5" shows as
                            // "￥25.5".
                            if(!price.equals("AA")){
                                if(price.contains(".")){
                                    price = "￥" +  price ;
                                }else{
                                    price = "￥" +  price + ".00";
                                }
                            }
                            textSets[0].setText(price);
                            break;
                        case requestCode_level_request:
                            String level = data.getStringExtra("level");
                            entity.setUser_level(level);
                            textSets[1].setText(level + "级");
                            break;
                        case requestCode_link_way:
                            String qq = data.getStringExtra("qq");
                            String wx = data.getStringExtra("wx");
                            // An empty qq leaves the label unchanged but is still stored. The wx
                            // value is stored only when non-empty, so an empty wx leaves the
                            // previous weixin value on the entity.
                            if(!qq.isEmpty()){
                                textSets[2].setText("qq群");
                            }
                            entity.setQq_id(qq);
                            if(!wx.isEmpty()){
                                textSets[2].setText(qq.isEmpty() ? "微信群" : "qq群、微信群");
                                entity.setWeixin_qr(wx);
                            }
                            break;
                        case requestCode_social_category:
                            String social = data.getStringExtra("social");
                            if(social!=null&&!social.isEmpty()){
                                textSets[3].setText(social);
                                entity.setShejiao_tags(social);
                            }
                            break;
                        case requestCode_union_trait:
                            String trait = data.getStringExtra("trait");
                            if(trait!=null&&!trait.isEmpty()){
                                textSets[4].setText(trait);
                                entity.setTese_tags(trait);
                            }
                            break;
                        case requestCode_detail_intro:
                            String intro = data.getStringExtra("intro");
                            if(intro!=null&&!intro.isEmpty()){
                                // Custom intro text shows a fixed marker on the label rather than
                                // the text itself. An empty intro restores the default resource
                                // text and the default marker.
                                textSets[5].setText("描述");
                                entity.setJieshao(intro);
                            }else{
                                entity.setJieshao(getResources().getString(R.string.set_detail_intro_default));
                                textSets[5].setText("默认");
                            }
                            break;
                        case requestCode_join_rights:
                            String rights = data.getStringExtra("rights");
                            String content = data.getStringExtra("content");
                            // The entity stores the rights code while the label shows the returned
                            // content text, and both are applied only when both extras are
                            // present.
                            if(rights!=null&&content!=null){
                                textSets[6].setText(content);
                                entity.setQuanxian(rights);
                            }
                            break;
                        case requestCode_disclaimer:
                            String disclaimer = data.getStringExtra("disclaimer");
                            String defaultDisclaimer = getResources().getString(R.string.set_disclaimer_default);
                            // A disclaimer equal to the default resource shows the short default
                            // marker. Any other disclaimer is shown in full.
                            if(disclaimer.equals(defaultDisclaimer))
                                textSets[7].setText("默认");
                            else
                                textSets[7].setText(disclaimer);
                            entity.setMianze(disclaimer);
                            break;
                        default:
                            break;
                    }
                    // Colors are recomputed after every result that carries data, so a label that
                    // leaves the not-set text turns black.
                    setSetsColor();
                }
            }
    }

    /**
     * A label whose trimmed text is the not-set placeholder "未设置" turns red, and every other label
     * turns black. This needs all eight labels to have been found in initViews.
     */
    private void setSetsColor() {
        for(TextView textView:textSets){
            if(textView.getText().toString().trim().equals("未设置")){
                textView.setTextColor(getResources().getColor(R.color.color_red));
            }else{
                textView.setTextColor(getResources().getColor(R.color.color_black));
            }
        }
    }

    /**
     * add new QiuGuan
     */
    private void addQiuGuan(QiuGuanEntity2 qiuguan) {
        // Keeps the list and the rows in step: a venue joins both or neither.
        if(canAdd(qiuguan)){
            listQiuGuan.add(qiuguan);
            addQiuGuanView(qiuguan);
        }else{
            ToastUtil.showToast("不能重复添加");
        }
    }

    /**
     * add view for qiu guan
     */
    private void addQiuGuanView(final QiuGuanEntity2 qiuguan) {
        // The row is inflated without attaching, so it can be added explicitly below and later
        // removed by reference from the delete button.
        final View view = inflater.inflate(R.layout.activity_create_qiu_hui_venue,venues,false);
        TextView mTextView = (TextView) view.findViewById(R.id.text_venue);
        Button mButton = (Button) view.findViewById(R.id.btn_delete);
        mTextView.setText(qiuguan.getTitle());
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row removed is the one this button belongs to.
                venues.removeView(view);
                // Removes the same captured instance that was added, so it is found by identity
                // even if QiuGuanEntity2 does not override equals.
                listQiuGuan.remove(qiuguan);
                setVenuesView();
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tapping a venue title opens the browse screen with that venue's qiuguan_id.
                bundle.putString("qiuguanID",qiuguan.getQiuguan_id());
                go(BrowseQiuGuanActivity.class, bundle);
            }
        });
        // The row is tagged with the venue uid.
        view.setTag(qiuguan.getUid() );
        venues.addView(view);
        setVenuesView();
    }

    private void setVenuesView() {
        // The add-venue tip and its divider show only while the list is empty.
        if(listQiuGuan.size()>0){
            tvAddVenueTip.setVisibility(View.GONE);
            findViewById(R.id.cutline_add_venue_tip).setVisibility(View.GONE);
        }else{
            tvAddVenueTip.setVisibility(View.VISIBLE);
            findViewById(R.id.cutline_add_venue_tip).setVisibility(View.VISIBLE);
        }
        // Hiding the add control at five venues is what caps additions from the add screen.
        if(listQiuGuan.size()>=5){
            tvAddVenue.setVisibility(View.GONE);
        }else{
            tvAddVenue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * whether the qiu guan could be added or not
     */
    private boolean canAdd(QiuGuanEntity2 qiuguan){
        // Returns true for an empty list. Otherwise it stops at the first venue with the same id
        // key and returns false.
        boolean available = true;
        String id = getVenueId(qiuguan);
        for(int i=0;i<listQiuGuan.size();i++){
            QiuGuanEntity2 item = listQiuGuan.get(i);
            String uid = getVenueId(item);
            if(id.equals(uid)){
                available = false;
                break;
            }else{
                available = true;
            }
        }
        return available;
    }

    // lbs id if present, otherwise the uid
    private String getVenueId(QiuGuanEntity2 qiuguan){
        // A numeric uid is turned into a string, so uid 12 becomes "12" and compares directly with
        // lbs id strings.
        String id = TextUtils.isEmpty(qiuguan.getLbs_id())?""+qiuguan.getUid():qiuguan.getLbs_id();
        return id;
    }

    @Override
    public int onApiResult(int apiWhat, String result) {
        // Any reply the base handler does not rate as 200 ends handling here. Every path returns
        // 0.
        if(super.onApiResult(apiWhat,result)!=200){
            return 0;
        }
        switch (apiWhat) {
            // create / edit
            case 300:
                // finishAnim closes the screen after a successful create or edit.
                ToastUtil.showToast(isEdit?"编辑成功":"创建成功");
                finishAnim();
                break;
            // detail
            case 303:
                String node = JsonUtil.getNodeJson(result, "detail");
                String qiuhui = JsonUtil.getNodeJson(node, "qiuhui");
                // The entity is replaced by the parsed object and the views are rebuilt from it.
                // Create-mode defaults are not applied in this path.
                entity = JsonUtil.getObj(QiuHuiEntity.class, qiuhui);
                showQiuhuiData();
                break;
            // qiniu token
            case 500:
                // The token is used right away to upload the bytes most recently stored in file.
                String qnToken = QiNiuAPI.parseQiniuToken(result);
                // The image this upload is for is the one photoFlag names now, so picking another
                // photo before it finishes leaves it to the image it was started for.
                final int flag = photoFlag;
                UploadUtil.uploadPic(photoFlag, qnToken, file,
                        new UploadUtil.UploadCallback() {
                            @Override
                            public void onUploadCallback(String filename) {
                                LogUtil.e("file----> " + HttpUtil.picUrlHead + filename);
                                if (filename != null && !filename.isEmpty()) {
                                    if(flag == photo_cover){
                                        entity.setImg_l(HttpUtil.picUrlHead + filename);
                                        FrescoData.fillDraweeView(ivCover,entity.getImg_l());
                                    }else if(flag == photo_icon){
                                        entity.setImg(HttpUtil.picUrlHead + filename);
                                        FrescoData.fillDraweeView(ivClubIcon,entity.getImg());
                                    }
                                    ToastUtil.showToast("上传成功");
                                }
                            }

                            @Override
                            public void onUploadError() {
                                ToastUtil.showToast("上传失败，请重新上传");
                            }
                        });
                break;
            default:
                break;
        }
        return 0;
    }
}
