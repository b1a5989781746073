/*
 * Splits URL strings into a base and raw query parameters, and looks up one parameter after
 * decoding the whole string.
 */
package com.pw.android.texas.holdem.poker.Util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static UrlEntity parse(String url){
        UrlEntity result = new UrlEntity();
        if(url == null){
            return result;
        }
        url = url.trim();
        if(url.equals("")){
            return result;
        }
        // Example: a.com/p?x=1&y gives baseUrl a.com/p and params {x=1, y=}; values are not
        // decoded, a repeated key keeps its last value, and with no ? params stays null.
        String[] urlParts = url.split("\\?");
        result.baseUrl = urlParts[0];
        if(urlParts.length == 1){
            return result;
        }
        String[] params = urlParts[1].split("&");
        result.params = new HashMap<String, String>();
        for(String param : params){
            String[] keyAndValue = param.split("=", 2);
            // 参数没有值时记为空字符串
            result.params.put(keyAndValue[0], keyAndValue.length > 1 ? keyAndValue[1] : "");
        }
        return result;
    }

    // 解码url后获取指定参数的值
    public static String getUrlParVal(String uriStr, String key){
        try {

            // The whole string is decoded before splitting on & and =; a missing key, or a
            // matching item with no =, which throws and is caught, returns null.
            String urlOnceDecoded = URLDecoder.decode(uriStr, "UTF-8");
            String[] urls = urlOnceDecoded.split("&");
            for (String u : urls){
                String[] val = u.split("=", 2);
                if (key.equals(val[0])){
                    return val[1];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static class UrlEntity{
        public String baseUrl;
        public Map<String, String> params;

        public String getValue(String key){
            if(params == null){
                return "";
            }
            if(params.containsKey(key)){
                return params.get(key);
            }
            return "";
        }
    }
}
