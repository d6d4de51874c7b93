/*
 * Every action on this screen depends on the first detail answer. onCreate builds the request from
 * the intent and the session, and handleApi subscribes to the view model's four live data streams.
 * showProduct stores the product, its server id and its wishlist state in fields that addToCart
 * and toggleWishlist read; until then both return at once because product is null. The size list
 * callback fills selectedSize and sizeAttribute, which decide between a plain add, a configurable
 * add with a super attribute and a notify-me request. Cart and wishlist answers only update the
 * button label, the heart and the counts refreshed through GetCartCountData.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SimilarProductListAdapter;
import com.fennetor.ourapp.SimilarProductsModel;
import com.fennetor.ourapp.SizeSelectionAdapter;
import com.fennetor.ourapp.model.AddToCartModel;
import com.fennetor.ourapp.model.AddWishListModel;
import com.fennetor.ourapp.model.ProductDetailModel;
import com.fennetor.ourapp.model.requestModel.AddToCartRequestModel;
import com.fennetor.ourapp.model.requestModel.AddToWishlistRequestModel;
import com.fennetor.ourapp.model.requestModel.ProductDetailRequesModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.ProductDetailViewModel;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product detail screen. The product is named by the "product_id" extra, by a product deep link
 * (AppConstant.SELECTION_CATEGORY_ID) or by a scanned barcode ("ean"). It shows the images, prices,
 * stock, description, sizes and similar products from the server; a chosen size goes to the cart,
 * a size with nothing left takes a notify-me request, and the heart adds the product to the
 * wishlist or removes it. A guest tapping the heart logs in first (login_tag "3") and comes back
 * here, where the add then completes.
 */
public class Ced_NewProductView extends Ced_NavigationActivity {
    /**
     * Carries the detail, cart and wishlist requests and their answers; it is created once in
     * onCreate.
     */
    private ProductDetailViewModel productDetailViewModel;
    private Ced_SessionManagement cedSessionManagement;
    /**
     * Null until the first detail answer; addToCart and toggleWishlist do nothing while it is
     * null.
     */
    private ProductDetailModel.Data product;
    /**
     * productId starts from the intent and is replaced by the server's id in showProduct. loginTag
     * is "3" only when the screen reopens after login, and it is cleared after the first detail
     * answer.
     */
    private String productId = "", productName = "", loginTag = "";
    /**
     * Mirrors the server's "inwishlist" flag and then each successful add or remove;
     * toggleWishlist uses it to pick which call to make.
     */
    private boolean inWishlist = false;
    /**
     * The chosen size option and its attribute; null until a size is picked.
     */
    private JSONObject selectedSize, sizeAttribute;
    ViewPager imageViewPager;
    Ced_CircleCedPageIndicator1 indicator;
    TextView brandTV, productNameTV, specialPriceTV, regularPriceTV, offerTV, stockTV, descriptionTV,
            selectSizeTV, sizeChartTV, addToCartTV, similarTitleTV;
    RecyclerView sizeRV, similarRV;
    AppCompatImageView wishlistIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_new_product_view, contentFrameLayout, true);
        imageViewPager = findViewById(R.id.imageViewPager);
        indicator = findViewById(R.id.indicator);
        brandTV = findViewById(R.id.brandTV);
        productNameTV = findViewById(R.id.productNameTV);
        specialPriceTV = findViewById(R.id.specialPriceTV);
        regularPriceTV = findViewById(R.id.regularPriceTV);
        offerTV = findViewById(R.id.offerTV);
        stockTV = findViewById(R.id.stockTV);
        descriptionTV = findViewById(R.id.descriptionTV);
        selectSizeTV = findViewById(R.id.selectSizeTV);
        sizeChartTV = findViewById(R.id.sizeChartTV);
        addToCartTV = findViewById(R.id.addToCartTV);
        similarTitleTV = findViewById(R.id.similarTitleTV);
        sizeRV = findViewById(R.id.sizeRV);
        similarRV = findViewById(R.id.similarRV);
        wishlistIV = findViewById(R.id.wishlistIV);
        cedSessionManagement = new Ced_SessionManagement(getApplicationContext());
        productDetailViewModel = new BaseViewModelFactory().create(ProductDetailViewModel.class);

        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_size), "select_a_size"));
        sizeChartTV.setText(Util.setLabel(this, getString(R.string.size_chart), LabelKey.SIZE_CHART));
        similarTitleTV.setText(Util.setLabel(this, getString(R.string.similar_products), LabelKey.SIMILAR_PRODUCTS));
        addToCartTV.setText(Util.setLabel(this, getString(R.string.addtocart), "add_to_my_box"));
        sizeChartTV.setPaintFlags(sizeChartTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A deep link carries the product id as its selection id.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            // The deep link extra wins over "product_id" when both are present.
            productId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
        } else if (getIntent().hasExtra("product_id")) {
            productId = getIntent().getStringExtra("product_id");
        }
        if (getIntent().hasExtra("login_tag")) {
            loginTag = getIntent().getStringExtra("login_tag");
        }
        ProductDetailRequesModel request = new ProductDetailRequesModel();
        // A barcode takes precedence: with "ean" present, no product id is sent, even if one was
        // read above.
        if (getIntent().hasExtra("ean")) {
            request.setEan(getIntent().getStringExtra("ean"));
        } else {
            request.setProdID(productId);
        }
        // A guest's request carries no customer id or hash key, only the store and the country.
        if (ced_sessionManagement_login.isLoggedIn()) {
            request.setCustomerId(ced_sessionManagement_login.getCustomerid());
            request.setHashkey(ced_sessionManagement_login.getHahkey());
        }
        request.setStoreId(ced_sessionManagement_login.getStoreId());
        request.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        // The observers are attached before the request is sent.
        handleApi();
        productDetailViewModel.getProductDetail(request);

        addToCartTV.setOnClickListener(v -> addToCart());
        wishlistIV.setOnClickListener(v -> toggleWishlist());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBottomTABCount();
    }

    private void handleApi() {
        productDetailViewModel.getProductDetailMutableLiveData.observe(this, list -> {
            // A header of "false" on the first item sends the user to the unauthorized-request
            // screen in a new, cleared task, and the product is not shown.
            if (Util.notNullEmpty(list) && "false".equals(list.get(0).getHeader())) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (!Util.notNullEmpty(list) || list.get(0).getData() == null) {
                // An unknown product id or barcode: nothing to show.
                Toast.makeText(this, Util.setLabel(this, getString(R.string.noresultfound), "no_result_found"), Toast.LENGTH_LONG).show();
                finish();
            } else {
                showProduct(list.get(0).getData());
                // Back from logging in for the heart: finish adding to the wishlist.
                if (loginTag.equals("3") && ced_sessionManagement_login.isLoggedIn() && !inWishlist) {
                    toggleWishlist();
                }
                // Cleared after the first answer so a later answer does not start another wishlist
                // call. The !inWishlist check above keeps a product that is already in the
                // wishlist from being removed by the toggle.
                loginTag = "";
            }
        });
        productDetailViewModel.addToCartLiveData.observe(this, list -> {
            // The label goes back from "adding" whatever the answer is, even an empty one.
            addToCartTV.setText(Util.setLabel(this, getString(R.string.addtocart), "add_to_my_box"));
            if (!Util.notNullEmpty(list) || list.get(0).getCartId() == null) {
                return;
            }
            AddToCartModel.CartId cart = list.get(0).getCartId();
            String message;
            // Success "true" saves the cart id and refreshes the counts. Any success text
            // containing "limit" shows the quantity-limit message; any other text shows the
            // not-available message with the product name.
            if (cart.getSuccess().equals("true")) {
                // A guest's cart is known only by this id, so later calls name it.
                if (Util.notNullEmpty(cart.getCartId())) {
                    cedSessionManagement.savecartid(cart.getCartId());
                }
                GetCartCountData();
                message = productName + " " + Util.setLabel(this, getString(R.string.has_been_added_to_the_cart), LabelKey.HAS_BEEN_ADDED_TO_THE_CART);
            } else if (cart.getSuccess().contains("limit")) {
                message = Util.setLabel(this, getString(R.string.you_can_not_add_more_than_five_quantity), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY);
            } else {
                message = Util.setLabel(this, getString(R.string.quantity_of), "quantity_of") + " " + productName + " " + Util.setLabel(this, getString(R.string.not_available), "not_available");
            }
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        });
        productDetailViewModel.addWishListLiveData.observe(this, list -> onWishlistChanged(list, true));
        productDetailViewModel.removeWishListLiveData.observe(this, list -> onWishlistChanged(list, false));
    }

    private void showProduct(ProductDetailModel.Data data) {
        product = data;
        // After a barcode lookup productId was empty; from here on, the cart and wishlist calls
        // use the id the server returned.
        productId = data.getProductId().get(0);
        productName = data.getProductName().get(0);
        productNameTV.setText(productName);
        brandTV.setText(data.getBrandsName());
        if (Util.notNullEmpty(data.getDescription())) {
            descriptionTV.setText(Html.fromHtml(data.getDescription()));
        }
        // Only "1" counts as in the wishlist; null or any other value shows the empty heart.
        inWishlist = "1".equals(data.getInwishlist());
        wishlistIV.setImageResource(inWishlist ? R.drawable.heart_selected : R.drawable.ic_wishlist_non_selected);

        // Every URL of every image group is added, in iteration order, to one flat list for the
        // slider; two groups of 2 and 3 URLs give 5 pages.
        ArrayList<String> images = new ArrayList<>();
        if (data.getProductImage() != null) {
            for (HashMap<String, ArrayList<String>> group : data.getProductImage()) {
                for (ArrayList<String> urls : group.values()) {
                    images.addAll(urls);
                }
            }
        }
        imageViewPager.setAdapter(new Ced_ProductViewImagSlider(getSupportFragmentManager(), this, images));
        // The indicator is attached after the adapter so its circle count reads the new image
        // count.
        indicator.setViewPager(imageViewPager);

        String currency = data.getCurrencySymbol() == null ? "" : data.getCurrencySymbol();
        String special = "", regular = "";
        if (Util.notNullEmpty(data.getPrice())) {
            ProductDetailModel.Price price = data.getPrice().get(0);
            special = Util.notNullEmpty(price.getSpecialPrice()) ? price.getSpecialPrice().get(0) : "";
            regular = Util.notNullEmpty(price.getRegularPrice()) ? price.getRegularPrice().get(0) : "";
        }
        // Empty, "null", "0" and "no_special" all mean there is no special price.
        boolean hasSpecial = !(special.isEmpty() || special.equals("null") || special.equals("0") || special.equalsIgnoreCase("no_special"));
        specialPriceTV.setVisibility(hasSpecial ? View.VISIBLE : View.GONE);
        // The currency symbol goes after the number, and a null symbol becomes empty; special "80"
        // with "$" shows "80$".
        specialPriceTV.setText(special + currency);
        regularPriceTV.setText(regular + currency);
        // The regular price is hidden only when a special price equals it. Special "80" with
        // regular "100" shows both, with the regular price struck through. Special "100" with
        // regular "100" shows only the special price. Special "0" shows only the regular price,
        // with no strike.
        regularPriceTV.setVisibility(hasSpecial && regular.equals(special) ? View.GONE : View.VISIBLE);
        if (hasSpecial) {
            regularPriceTV.setPaintFlags(regularPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The offer shows unless it is empty, or it is "0" while DISCOUNT_TAG is "1". "20" shows
        // "20 % " followed by the off label in upper case; "0" still shows when DISCOUNT_TAG is
        // "0".
        if (Util.notNullEmpty(data.getOffer()) && !(data.getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1"))) {
            offerTV.setText(data.getOffer() + " % " + Util.setLabel(this, getString(R.string.off), "off").toUpperCase());
            offerTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the offer's space in the layout, unlike GONE.
            offerTV.setVisibility(View.INVISIBLE);
        }
        // Only the text "out of stock", in any case, is replaced by the label; other stock texts
        // show as sent. getStock() must hold at least one entry.
        boolean outOfStock = data.getStock().get(0).equalsIgnoreCase("out of stock");
        stockTV.setText(outOfStock ? Util.setLabel(this, getString(R.string.product_is_out_of_stock), "product_is_out_of_stock") : data.getStock().get(0));

        showSizes(data);

        // With no similar products, both the title and the list are hidden.
        ArrayList<SimilarProductsModel> similar = data.getSimilarProducts();
        if (Util.notNullEmpty(similar)) {
            SimilarProductListAdapter similarAdapter = new SimilarProductListAdapter(this, this, "1", similar, ced_sessionManagement_login.getStoreLocale());
            similarAdapter.SetOnItemClickListener(new SimilarProductListAdapter.OnItemClickListener() {
                @Override
                public void onProductClick(int position, SimilarProductsModel model) {
                    // Each similar product opens a new instance of this screen on top of this one.
                    Intent intent = new Intent(Ced_NewProductView.this, Ced_NewProductView.class);
                    intent.putExtra("product_id", model.getProductId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

                @Override
                public void onBrandClick(int position, SimilarProductsModel model) {
                }

                @Override
                public void onMoreClick() {
                }
            });
            similarRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            similarRV.setAdapter(similarAdapter);
        } else {
            similarTitleTV.setVisibility(View.GONE);
            similarRV.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the options of the last attribute of "config-data" (an object with "attributes", or
     * the attribute array itself).
     */
    private void showSizes(ProductDetailModel.Data data) {
        JSONArray attributes = null;
        try {
            // The Gson element is written back to text and re-parsed with org.json, whichever
            // shape it has.
            if (data.getConfigData() != null && data.getConfigData().isJsonArray()) {
                attributes = new JSONArray(data.getConfigData().toString());
            } else if (data.getConfigData() != null && data.getConfigData().isJsonObject()) {
                attributes = new JSONObject(data.getConfigData().toString()).optJSONArray("attributes");
            }
            // A null config, an empty list or an object without "attributes" hides the size labels
            // and sets no size adapter; a configurable product then always gets the select-size
            // message in addToCart.
            if (attributes == null || attributes.length() == 0) {
                selectSizeTV.setVisibility(View.GONE);
                sizeChartTV.setVisibility(View.GONE);
                return;
            }
            // Only the last attribute's options are listed: with two attributes, only the second
            // one's options appear.
            JSONObject attribute = attributes.getJSONObject(attributes.length() - 1);
            SizeSelectionAdapter sizeSelectionAdapter = new SizeSelectionAdapter(this, this, attribute.getJSONArray("options"), attribute);
            sizeSelectionAdapter.SetOnItemClickListener((position, option, parent) -> {
                // -1 is the adapter's signal that the chosen size was tapped again and cleared.
                selectedSize = position == -1 ? null : option;
                sizeAttribute = parent;
                // A picked size with remain_qty "0" turns the button into notify-me; clearing the
                // choice or picking a size that is in stock turns it back.
                boolean soldOut = selectedSize != null && selectedSize.optString("remain_qty").equals("0");
                addToCartTV.setText(soldOut ? Util.setLabel(this, getString(R.string.notify_me), "notify_me")
                        : Util.setLabel(this, getString(R.string.addtocart), "add_to_my_box"));
            });
            sizeRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            sizeRV.setAdapter(sizeSelectionAdapter);
            // The chart screen gets the brand and gender data, with a null gender id sent as "".
            sizeChartTV.setOnClickListener(v -> {
                Intent intent = new Intent(this, Ced_size_chart_Activity.class);
                intent.putExtra("brand_name", data.getBrandsName());
                intent.putExtra("gender_id", data.getGenderId() == null ? "" : data.getGenderId());
                intent.putExtra("kidsImage", data.getKidsImage());
                intent.putExtra("kidsGenderID", data.getKidsGenderId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            });
        } catch (JSONException e) {
            // A JSON error stops the size setup at that point; the exception is only printed.
            e.printStackTrace();
        }
    }

    private void addToCart() {
        // Nothing happens before the detail answer has arrived.
        if (product == null) {
            return;
        }
        // The type is the first entry of the server's type list.
        boolean configurable = product.getType().get(0).equals("configurable");
        if (configurable && selectedSize == null) {
            Toast.makeText(this, Util.setLabel(this, getString(R.string.please_select_product_size), "please_select_product_size"), Toast.LENGTH_SHORT).show();
        } else if (selectedSize != null && selectedSize.optString("remain_qty").equals("0")) {
            // The inherited popup sends the chosen size as the child product; its handleApi shows the answer.
            notifyMeChildProductId = selectedSize.optString("id");
            showNotifyMePopup(false, productId);
        } else if (product.getStock().get(0).equalsIgnoreCase("out of stock")) {
            // Reached only when no sold-out size is picked; a product-wide "out of stock" then
            // blocks the add.
            Toast.makeText(this, Util.setLabel(this, getString(R.string.product_is_out_of_stock), "product_is_out_of_stock"), Toast.LENGTH_SHORT).show();
        } else {
            AddToCartRequestModel model = new AddToCartRequestModel();
            model.setProductId(productId);
            model.setType(product.getType().get(0));
            // Each tap adds a quantity of 1.
            model.setQty("1");
            if (ced_sessionManagement_login.isLoggedIn()) {
                model.setCustomerId(ced_sessionManagement_login.getCustomerid());
                model.setHashkey(ced_sessionManagement_login.getHahkey());
            }
            // A saved cart id, such as a guest's from an earlier add, puts this add into that same
            // cart.
            if (cedSessionManagement.getCartId() != null)
                model.setCartId(cedSessionManagement.getCartId());
            model.setStoreId(ced_sessionManagement_login.getStoreId());
            if (configurable) {
                try {
                    // {"<attribute id>":"<option id>"}
                    model.setSuperAttribute(new JSONObject().put(sizeAttribute.getString("id"), selectedSize.getString("id")).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // isTry is sent as the string "false".
            model.setIsTry(String.valueOf(false));
            // Shown until addToCartLiveData answers and resets the label.
            addToCartTV.setText(Util.setLabel(this, getString(R.string.adding), "adding"));
            productDetailViewModel.callAddToCartApi(model);
        }
    }

    private void toggleWishlist() {
        if (product == null) {
            return;
        }
        // A guest goes to login with tag "3" and this product id. After login, a new instance of
        // this screen opens with that tag and completes the add in handleApi.
        if (!ced_sessionManagement_login.isLoggedIn()) {
            Intent intent = new Intent(this, Ced_Login.class);
            intent.putExtra("login_tag", "3");
            intent.putExtra("productID", productId);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            return;
        }
        AddToWishlistRequestModel model = new AddToWishlistRequestModel();
        model.setProductId(productId);
        model.setCustomerId(ced_sessionManagement_login.getCustomerid());
        model.setHashkey(ced_sessionManagement_login.getHahkey());
        model.setStoreId(ced_sessionManagement_login.getStoreId());
        // inWishlist decides the direction: a product already in the list is removed, otherwise it
        // is added.
        if (inWishlist) {
            productDetailViewModel.callRemoveWishListApi(model);
        } else {
            productDetailViewModel.callAddWishListApi(model);
        }
    }

    /**
     * added tells which call answered, true for add and false for remove; empty answers are
     * ignored.
     */
    private void onWishlistChanged(ArrayList<AddWishListModel> list, boolean added) {
        if (!Util.notNullEmpty(list) || !Util.notNullEmpty(list.get(0).getData())) {
            return;
        }
        // Only status "true" changes inWishlist and the heart; otherwise the server's message is
        // shown and the state stays as it was.
        if (list.get(0).getData().get(0).getStatus().equals("true")) {
            inWishlist = added;
            wishlistIV.setImageResource(added ? R.drawable.heart_selected : R.drawable.ic_wishlist_non_selected);
            // The badge counts come back with the cart count.
            GetCartCountData();
            String label = added ? Util.setLabel(this, getString(R.string.product_added_to_wishlist), "product_successfully_added_to_wishlist")
                    : Util.setLabel(this, getString(R.string.product_is_removed_from_wishlist), "product_successfully_removed_from_wishlist");
            Snackbar.make(findViewById(android.R.id.content), productName + " " + label, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, list.get(0).getData().get(0).getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
