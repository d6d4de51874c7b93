/*
 * Shows the return and exchange screen: a rules panel rendered in a WebView, links to create a
 * request and to open the terms page, and a list of existing requests. onCreate runs init to find
 * views and attach click handlers, then setLabels to fill the texts. It then runs setWebViewData
 * to show the short rules and setAdapter to fill the list from JSON held in AppConstant. The
 * read-more link flips isReadMoreEnable and swaps the WebView between three-rule and six-rule
 * HTML. Tapping a request opens the request detail screen.
 */
package com.fennetor.ourapp.returnExchange;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ReturnExchangeRequestListModel;
import com.fennetor.ourapp.returnExchange.adapter.ReturnExchangeRequestAdapter;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReturnExchangeActivity extends AppCompatActivity implements ReturnExchangeRequestAdapter.OnItemClickListener {
    /**
     * True while the short rules are shown, so the next read-more tap expands them; setWebViewData
     * and setLabels start the screen in that state.
     */
    private boolean isReadMoreEnable = true;
    private WebView webView;
    private AppCompatTextView txtHeaderTitle, readMoreTV, returnListEmptyTV, createReturnTV,createReturnTVOne,htmlTV, termsAndConditionTV;
    private LinearLayout llEmptyOrder;
    private RecyclerView returnExchangeREC;
    private ArrayList<ReturnExchangeRequestListModel> exchangeRequestListModelArrayList = new ArrayList<>();
    private ReturnExchangeRequestAdapter returnExchangeRequestAdapter;
    /**
     * The anonymous subclass keeps the generic ArrayList<ReturnExchangeRequestListModel> type at
     * run time, so Gson builds elements of that class rather than generic maps.
     */
    private final Type returnExchangeRequestListModelType = new TypeToken<ArrayList<ReturnExchangeRequestListModel>>() {
    }.getType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_exchange);
        // init must run first, because every later step uses the views it finds.
        init();
        setLabels();
        setWebViewData();
        setAdapter();
    }

    private void init() {
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        readMoreTV = findViewById(R.id.readMoreTV);
        returnListEmptyTV = findViewById(R.id.returnListEmptyTV);
        createReturnTV = findViewById(R.id.createReturnTV);
        createReturnTVOne = findViewById(R.id.createReturnTVOne);
        returnExchangeREC = findViewById(R.id.returnExchangeREC);
        llEmptyOrder = findViewById(R.id.llEmptyOrder);
        htmlTV = findViewById(R.id.htmlTV);
        webView = findViewById(R.id.webView);
        termsAndConditionTV = findViewById(R.id.termsAndConditionTV);

        // The empty panel starts hidden; setAdapter shows it only when the request list has no
        // orders.
        llEmptyOrder.setVisibility(View.GONE);

        readMoreTV.setPaintFlags(readMoreTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsAndConditionTV.setPaintFlags(readMoreTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        createReturnTV.setOnClickListener(view -> redirectToCreateRequestList());
        createReturnTVOne.setOnClickListener(view -> redirectToCreateRequestList());

        readMoreTV.setOnClickListener(view -> {
            // customHTML holds the three collapsed rules and customHTMLforMore holds all six; both
            // strings are rebuilt on each tap.
            String customHTML = "<html>\n" +
                    "<body>\n" +
                    "<h4>Rules  for Returns / Exchanges:</h4>\n" +
                    "<p>1. A leo eget turpis vehicula in ullamcorper aptent." + "<p>\n" +
                    "<p>2. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at." + "<p>\n" +
                    "<p>3. Orci vestibulum scelerisque nam natoque in himenaeos placerat." + "<p>\n" +
                    "</body>\n" +
                    "</html>";


            String customHTMLforMore = "<html>\n" +
                    "<body>\n" +
                    "<h4>Rules  for Returns / Exchanges:</h4>\n" +
                    "<p>1. A leo eget turpis vehicula in ullamcorper aptent." + "<p>\n" +
                    "<p>2. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at." + "<p>\n" +
                    "<p>3. Orci vestibulum scelerisque nam natoque in himenaeos placerat." + "<p>\n" +
                    "<p>4. A leo eget turpis vehicula in ullamcorper aptent." + "<p>\n" +
                    "<p>5. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at." + "<p>\n" +
                    "<p>6. Orci vestibulum scelerisque nam natoque in himenaeos placerat." + "<p>\n" +
                    "</body>\n" +
                    "</html>";
            // Trace: the first tap sees true, sets it to false, and shows six rules with the
            // read-less label. The second tap sees false and restores three rules with the
            // read-more label.
            if (isReadMoreEnable) {
                isReadMoreEnable = false;
                readMoreTV.setText(Util.setLabel(this, getString(R.string.read_less), LabelKey.READ_LESS));
                webView.loadData(customHTMLforMore, "text/html", "utf-8");
            } else {
                isReadMoreEnable = true;
                readMoreTV.setText(Util.setLabel(this, getString(R.string.read_more), LabelKey.READ_MORE));
                webView.loadData(customHTML, "text/html", "utf-8");
            }
        });



        termsAndConditionTV.setOnClickListener(view -> {
            Intent intent = new Intent(this, ReturnExchangePolicy.class);
            intent.putExtra("CMS_ID", "terms_and_conditions_return_exchange");
            startActivity(intent);
            // Replaces the default transition with a fade, as each navigation on this screen does.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }

    /**
     * The read-more text set here matches the initial true value of isReadMoreEnable; the click
     * handler swaps it afterwards.
     */
    private void setLabels() {
        txtHeaderTitle.setText(Util.setLabel(this, getString(R.string.return_exchange), LabelKey.RETURN_EXCHANGE));
        readMoreTV.setText(Util.setLabel(this, getString(R.string.read_more), LabelKey.READ_MORE));
        termsAndConditionTV.setText(Util.setLabel(this, getString(R.string.return_exchange_terms_and_condition), LabelKey.RETURN_EXCHANGE_TERMS_AND_CONDITION));
        returnListEmptyTV.setText(Util.setLabel(this, getString(R.string.return_list_empty), LabelKey.YOUR_RETURN_LIST_IS_EMPTY));
        createReturnTV.setText(Util.setLabel(this, getString(R.string.create_return_exchange), LabelKey.CREATE_RETURN_SLASH_EXCHANGE));
        createReturnTVOne.setText(Util.setLabel(this, getString(R.string.create_return_exchange), LabelKey.CREATE_RETURN_SLASH_EXCHANGE));
    }

    private void redirectToCreateRequestList() {
        // Both create links land here, and neither passes any extras.
        startActivity(new Intent(getApplicationContext(), ReturnOrderListActivity.class));
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewData() {
        // A transparent background lets the layout behind the WebView show through the HTML page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        String customHTML = "<html>\n" +
                "<body>\n" +
                "<h4>Rules  for Returns / Exchanges:</h4>\n" +
                "<p>1. A leo eget turpis vehicula in ullamcorper aptent." + "<p>\n" +
                "<p>2. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at." + "<p>\n" +
                "<p>3. Orci vestibulum scelerisque nam natoque in himenaeos placerat." + "<p>\n" +
                "</body>\n" +
                "</html>";
        // This is the same three-rule HTML as the collapsed state of the read-more handler, so the
        // first tap expands from what is shown here.
        webView.loadData(customHTML, "text/html", "utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void setAdapter() {
        Gson gResponse = new Gson();
        // The list comes from a JSON constant, not from a network call. Its first element must
        // exist and carry data with an orderdata list, or get(0) and the getters throw.
        exchangeRequestListModelArrayList = gResponse.fromJson(AppConstant.returnExchangeJSon, returnExchangeRequestListModelType);
        // With zero orders, the list and the second create link are hidden and the empty panel is
        // shown. Otherwise only the first element's orders are bound.
        if (exchangeRequestListModelArrayList.get(0).getData().getOrderdata().size()>0) {
            returnExchangeREC.setVisibility(View.VISIBLE);
            returnExchangeRequestAdapter = new ReturnExchangeRequestAdapter(this, exchangeRequestListModelArrayList.get(0).getData().getOrderdata());

            returnExchangeREC.setAdapter(returnExchangeRequestAdapter);
            returnExchangeRequestAdapter.SetOnItemClickListener(this);
        } else {
            llEmptyOrder.setVisibility(View.VISIBLE);
            returnExchangeREC.setVisibility(View.GONE);
            createReturnTVOne.setVisibility(View.GONE);
        }
    }

    /**
     * The clicked position and model are not used, and the detail screen is started without
     * extras.
     */
    @Override
    public void onItemClickEvent(int position, @NonNull ReturnExchangeRequestListModel.Orderdatum model) {
        startActivity(new Intent(getApplicationContext(), ReturnExchangeRequestOrderDetail.class));
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
