/*
 * Fetches, decrypts and caches the app parameters for a waybill. loadAppParam first checks the
 * in-memory cache. It then blocks on two Retrofit calls: the organization's user config, which
 * ends the load for a test organization, and the waybill's encrypted parameter string.
 * parseAppParam strips spaces, RSA-decrypts the string block by block with decryptPublicKey, and
 * maps the JSON onto AppParam. Only results with a non-empty enterprise sender code are cached,
 * keyed by waybill id.
 */
package cmt.bratavik.com.lite.module.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.api.MainApiService;
import cmt.bratavik.com.lite.module.waybill.entity.AppParam;
import cmt.bratavik.com.lite.module.waybill.entity.AppParamEntity;
import cmt.bratavik.com.lite.util.CryptoUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * App参数加载器
 */
public class AppParamLoader
{
    /**
     * Keyed by waybill id and never given a null value, so a null from get always means a miss.
     */
    private static Map<String, AppParam> paramCache = new ConcurrentHashMap<>(2);

    /**
     * 加载指定运单的App参数
     */
    public static AppParam loadAppParam(String orgCode, String waybillId) throws IOException
    {
        // A cache hit skips both network calls.
        AppParam param = getCachedParam(waybillId);
        if (param != null)
        {
            return param;
        }

        // The execute calls below run synchronously on the calling thread, so callers must run
        // this method off the main thread.
        MainApiService apiService = RequestUtils.getMainService();

        // 1.查询机构用户配置
        BaseResponseEntity<ObjectNode> object = apiService.getOrgUserConfigs(orgCode).execute().body();
        if (object == null)
        {
            throw new IOException("Empty org user config response");
        }
        ObjectNode node = object.getData();
        if (node != null)
        {
            boolean testFlag = false;
            if (node.has("testFlag"))
            {
                // The flag counts as set when its text is "1" or when it reads as boolean true.
                // For a test organization the method returns null and leaves the cache untouched.
                if ("1".equals(node.get("testFlag").asText()) || node.get("testFlag").asBoolean())
                {
                    testFlag = true;
                }
            }
            // 测试机构不加载参数
            if (testFlag)
            {
                Log.i("NtoccSDK", "测试机构");
                return null;
            }
        }

        // 2.查询App参数
        BaseResponseEntity<AppParamEntity> entity = apiService.getAppParams(waybillId).execute().body();
        if (entity == null)
        {
            throw new IOException("Empty app params response");
        }

        // A blank or undecryptable parameter string yields null here. That null is returned
        // without caching, so the next call repeats both requests.
        param = parseAppParam(entity.getData().getAppParams());

        if (param != null)
        {
            // A parsed result without an enterprise sender code is treated like no result: it is
            // returned as null and not cached.
            if (TextUtils.isEmpty(param.getEnterpriseSenderCode()))
            {
                return null;
            }
            cacheParam(waybillId, param);
        }

        return param;
    }

    public static AppParam parseAppParam(String string)
    {
        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        // 解密
        String str = string.replace(" ", "");

        try
        {
            // The decrypted bytes are read as UTF-8 before Jackson maps the JSON.
            String data = new String(decryptPublicKey(str), "UTF-8");

            return new ObjectMapper().readValue(data, AppParam.class);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    private synchronized static AppParam getCachedParam(String waybillId)
    {
        return paramCache.get(waybillId);
    }

    private synchronized static void cacheParam(String waybillId, AppParam param)
    {
        paramCache.put(waybillId, param);
    }

    /**
     * Decrypts with the RSA public key (system property app.params.key, by default the embedded
     * key), one modulus-sized block at a time, and concatenates the plaintext of all blocks.
     */
    public static byte[] decryptPublicKey(String value) throws Exception
    {
        byte[] encryptedData = CryptoUtil.toBytes(value);

        byte[] keyBytes = Base64.decode(System.getProperty("app.params.key",
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBloy5FcnvTgVUzR" +
                        "/T+hcXuXSg/yavfEZcQXh3S2bU0AT86x60kpV+uRcIYVARehrkaVniBQ3ht+5lE6AkABHQO/ggVSTo" +
                        "QqJFTx1F8hyMjJwuiMVV4GqZVhhgv0r/qmRIcZYb2twsGOaXPyhfg5Ajws37RmpNrWe4oRzc28t5iQ" +
                        "IDAQAB"), Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        // 对数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The block size is the modulus length in bytes, and each doFinal call handles one RSA
        // block.
        int MAX_ENCRYPT_BLOCK = ((RSAKey) publicKey).getModulus().bitLength() / 8;

        if (MAX_ENCRYPT_BLOCK < 0)
        {
            MAX_ENCRYPT_BLOCK = inputLen;
        }

        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0)
        {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK)
            {
                cache = cipher.doFinal(encryptedData, offSet, MAX_ENCRYPT_BLOCK);
            } else
            {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache);
            i++;
            // Worked case: with a 128-byte block and 256 input bytes, the loop decrypts bytes 0 to
            // 127 and then 128 to 255. offSet then reaches 256 and the loop ends. Each block's
            // plaintext is appended in order.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();

        return decryptedData;
    }
}
