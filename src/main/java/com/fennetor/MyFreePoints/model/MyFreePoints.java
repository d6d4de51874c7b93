/*
 * Holds the free-points reply that Gson builds: a message, a success flag and a nested Points
 * object with the customer's point totals and two date strings. Each field is public and also has
 * a getter and setter. Every point count arrives as a string, so callers parse it before doing
 * arithmetic.
 */
package com.fennetor.MyFreePoints.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFreePoints {
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("points")
    @Expose
    public Points points;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Points getPoints() {
        return points;
    }

    public void setPoints(Points points) {
        this.points = points;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class Points {

        @SerializedName("pending_before_date")
        @Expose
        public String pendingBeforeDate;
        @SerializedName("earnedPoints")
        @Expose
        public String earnedPoints;
        @SerializedName("usedPoints")
        @Expose
        public String usedPoints;
        @SerializedName("expiredPoints")
        @Expose
        public String expiredPoints;
        @SerializedName("pendingPoints")
        @Expose
        public String pendingPoints;
        /**
         * Kept as the raw string from the reply; nothing here parses it as a date.
         */
        @SerializedName("use_it_before_date")
        @Expose
        public String useItBeforeDate;

        public String getPendingBeforeDate() {
            return pendingBeforeDate;
        }

        public void setPendingBeforeDate(String pendingBeforeDate) {
            this.pendingBeforeDate = pendingBeforeDate;
        }

        public String getEarnedPoints() {
            return earnedPoints;
        }

        public void setEarnedPoints(String earnedPoints) {
            this.earnedPoints = earnedPoints;
        }

        public String getUsedPoints() {
            return usedPoints;
        }

        public void setUsedPoints(String usedPoints) {
            this.usedPoints = usedPoints;
        }

        public String getExpiredPoints() {
            return expiredPoints;
        }

        public void setExpiredPoints(String expiredPoints) {
            this.expiredPoints = expiredPoints;
        }

        public String getPendingPoints() {
            return pendingPoints;
        }

        public void setPendingPoints(String pendingPoints) {
            this.pendingPoints = pendingPoints;
        }

        public String getUseItBeforeDate() {
            return useItBeforeDate;
        }

        public void setUseItBeforeDate(String useItBeforeDate) {
            this.useItBeforeDate = useItBeforeDate;
        }

    }

}
