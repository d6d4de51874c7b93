/*
 * Keeps one fixed string literal and returns it through a getter.
 */
package com.fennetor.ourapp.Ced_MageNative_Addons;

public class Ced_Addons {
    /**
     * Set only by this initializer; nothing in the class changes or parses it, and its
     * package-private access lets classes in the same package read it directly.
     */
    String addons = "ZXlKa1lYUmhJanA3SW0xdlpIVnNaWE1pT25zaVRXRm5aVTVoZEdsMlpWOU5iMkpwWTI5dWJtVmpkQ0k2SWsxaFoyVk9ZWFJwZG1WZlRXOWlhV052Ym01bFkzUWlMQ0pOWVdkbFRtRjBhWFpsWDAxdlltbGtaV0ZzY3lJNklrMWhaMlZPWVhScGRtVmZUVzlpYVdSbFlXeHpJaXdpVFdGblpVNWhkR2wyWlY5TmIySnBjM1J2Y21VaU9pSk5ZV2RsVG1GMGFYWmxYMDF2WW1semRHOXlaU0lzSWsxaFoyVk9ZWFJwZG1WZlRXOWlhWEpsZG1sbGR5STZJazFoWjJWT1lYUnBkbVZmVFc5aWFYSmxkbWxsZHlJc0lrMWhaMlZPWVhScGRtVmZUVzlpYVZOdlkybGhiRXh2WjJsdUlqb2lUV0ZuWlU1aGRHbDJaVjlOYjJKcFUyOWphV0ZzVEc5bmFXNGlMQ0pOWVdkbFRtRjBhWFpsWDAxdlltbHViM1JwWm1sallYUnBiMjV6SWpvaVRXRm5aVTVoZEdsMlpWOU5iMkpwYm05MGFXWnBZMkYwYVc5dWN5SXNJazFoWjJWT1lYUnBkbVZmVFc5aWFWZHBjMmhzYVhOMElqb2lUV0ZuWlU1aGRHbDJaVjlOYjJKcFYybHphR3hwYzNRaUxDSk5ZV2RsVG1GMGFYWmxYMDF2WW1samFHVmphMjkxZENJNklrMWhaMlZPWVhScGRtVmZUVzlpYVdOb1pXTnJiM1YwSW4xOWZRPT1jOWY3ZjhmMTE0MDg5YjdjMGI0ZjM5NjkxM2NhZDY=";

    /**
     * Returns the field itself, so every call gives back the same string object.
     */
    public String getaddons() {
        return addons;
    }
}
