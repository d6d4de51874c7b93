/*
 * Holds one wishlist entry parsed by Gson from a JSON response, with each field bound to its JSON
 * key through @SerializedName rather than by field name. The entry nests a Product under
 * "product", and that product carries a list of OptionsSelected under "options_selected", so one
 * parse fills all three types. The classes hold data only: the setters and getters read and write
 * fields with no checks, so a key absent from the JSON leaves its field null, or 0 and false for
 * the primitive fields.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

 public class WishListModel{

 	@SerializedName("added_at")
	private String addedAt;

	@SerializedName("store_id")
	private String storeId;

	@SerializedName("product")
	private Product product;

	@SerializedName("wishlist_item_id")
	private String wishlistItemId;

	@SerializedName("product_id")
	private String productId;

	/**
	 * Primitive int, so a missing "qty" key reads as 0 rather than null.
	 */
	@SerializedName("qty")
	private int qty;

	/**
	 * Typed as Object so Gson accepts whatever JSON type this key holds; callers must check the
	 * runtime type, unlike Product's description, which is a String.
	 */
	@SerializedName("description")
	private Object description;

	@SerializedName("wishlist_id")
	private String wishlistId;

	public void setStoreId(String storeId){
		this.storeId = storeId;
	}

	public String getStoreId(){
		return storeId;
	}

	public void setAddedAt(String addedAt){
		this.addedAt = addedAt;
	}

	public String getAddedAt(){
		return addedAt;
	}

	public void setProduct(Product product){
		this.product = product;
	}

	public Product getProduct(){
		return product;
	}

	public void setWishlistItemId(String wishlistItemId){
		this.wishlistItemId = wishlistItemId;
	}

	public String getWishlistItemId(){
		return wishlistItemId;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setQty(int qty){
		this.qty = qty;
	}

	public int getQty(){
		return qty;
	}

	public void setDescription(Object description){
		this.description = description;
	}

	public Object getDescription(){
		return description;
	}

	public void setWishlistId(String wishlistId){
		this.wishlistId = wishlistId;
	}

	public String getWishlistId(){
		return wishlistId;
	}

	/**
	 * Declared static so it can be created without an enclosing WishListModel instance.
	 */
	public static class Product {

		@SerializedName("regular_price")
		private String regularPrice;

		@SerializedName("stock_status")
		private String stockStatus;

		/**
		 * The JSON key contains a hyphen, which a Java identifier cannot, so this annotation is
		 * what binds the field.
		 */
		@SerializedName("product-url")
		private String productUrl;

		/**
		 * Held as a boolean despite its name, and read through isBrandsName rather than a get
		 * method.
		 */
		@SerializedName("brands_name")
		private boolean brandsName;

		/**
		 * Prices are kept as the strings received; no numeric parsing or formatting happens here.
		 */
		@SerializedName("special_price")
		private String specialPrice;

		@SerializedName("product_image")
		private String productImage;

		@SerializedName("product_id")
		private String productId;

		@SerializedName("description")
		private String description;

		@SerializedName("type")
		private String type;

		@SerializedName("product_name")
		private String productName;

		/**
		 * Package-private, like the fields of OptionsSelected; null when the key is missing, and
		 * an empty list when the JSON array is empty.
		 */
		@SerializedName("options_selected")
		ArrayList<OptionsSelected> options_selected;

		/**
		 * Full constructor for building a product in code; it stores the list reference it is
		 * given, so later changes to that list show through getOptions_selected.
		 */
		public Product(String regularPrice, String stockStatus, String productUrl, boolean brandsName, String specialPrice, String productImage, String productId, String description, String type, String productName, ArrayList<OptionsSelected> options_selected) {
			this.regularPrice = regularPrice;
			this.stockStatus = stockStatus;
			this.productUrl = productUrl;
			this.brandsName = brandsName;
			this.specialPrice = specialPrice;
			this.productImage = productImage;
			this.productId = productId;
			this.description = description;
			this.type = type;
			this.productName = productName;
			this.options_selected = options_selected;
		}

		public void setRegularPrice(String regularPrice){
			this.regularPrice = regularPrice;
		}

		public String getRegularPrice(){
			return regularPrice;
		}

		public void setStockStatus(String stockStatus){
			this.stockStatus = stockStatus;
		}

		public String getStockStatus(){
			return stockStatus;
		}

		public void setProductUrl(String productUrl){
			this.productUrl = productUrl;
		}

		public String getProductUrl(){
			return productUrl;
		}

		public void setBrandsName(boolean brandsName){
			this.brandsName = brandsName;
		}

		public boolean isBrandsName(){
			return brandsName;
		}

		public void setSpecialPrice(String specialPrice){
			this.specialPrice = specialPrice;
		}

		public String getSpecialPrice(){
			return specialPrice;
		}

		public void setProductImage(String productImage){
			this.productImage = productImage;
		}

		public String getProductImage(){
			return productImage;
		}

		public void setProductId(String productId){
			this.productId = productId;
		}

		public String getProductId(){
			return productId;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public String getDescription(){
			return description;
		}

		public void setType(String type){
			this.type = type;
		}

		public String getType(){
			return type;
		}

		public void setProductName(String productName){
			this.productName = productName;
		}

		public String getProductName(){
			return productName;
		}

		public ArrayList<OptionsSelected> getOptions_selected() {
			return options_selected;
		}

		public void setOptions_selected(ArrayList<OptionsSelected> options_selected) {
			this.options_selected = options_selected;
		}
	}

	/**
	 * Each selected option keeps four string keys as the JSON sends them; none is parsed or
	 * validated here.
	 */
	public static class OptionsSelected {
		@SerializedName("value")
		String value;

		@SerializedName("label")
		String label;

		@SerializedName("option_id")
		String option_id;
		@SerializedName("option_value")
		String option_value;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getOption_id() {
			return option_id;
		}

		public void setOption_id(String option_id) {
			this.option_id = option_id;
		}

		public String getOption_value() {
			return option_value;
		}

		public void setOption_value(String option_value) {
			this.option_value = option_value;
		}
	}
 }
