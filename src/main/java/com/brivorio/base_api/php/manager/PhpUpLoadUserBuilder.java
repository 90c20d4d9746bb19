/*
 * Builds a multipart form body of user profile fields. Every setter, setUserinfo included,
 * replaces the held form builder with a fresh one, so only the last setter called decides the
 * body: chaining setCity then setCountry sends only country. build turns the held builder into the
 * RequestBody and throws IllegalArgumentException if no setter ran first.
 */
package com.brivorio.base_api.php.manager;

import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 更新用户信息，参数构造器
 * </pre>
 */
public class PhpUpLoadUserBuilder {

    /**
     * Form builder for the pending body. It is null until a setter runs and is swapped out by each
     * later setter.
     */
    private MultipartBody.Builder builder;

    private PhpUpLoadUserBuilder() {
    }

    public static PhpUpLoadUserBuilder newBuilder() {
        return new PhpUpLoadUserBuilder();
    }

    /**
     * Returns a new form-type builder on each call without storing it, so each caller gets an
     * independent builder.
     */
    public MultipartBody.Builder getNewBuilder() {
        return new MultipartBody.Builder().setType(MultipartBody.FORM);
    }


    public RequestBody build() {
        if (builder == null) {
            throw new IllegalArgumentException("非法參數訪問");
        }
        // OkHttp throws IllegalStateException here if the held builder has no parts, which happens
        // when setUserinfo received only empty values.
        return builder.build();
    }

    /**
     * 更新个人信息
     */
    public PhpUpLoadUserBuilder setUserinfo(
            String token,
            String firstName,
            String lastName,
            String email,
            String sex,
            String country,
            String city,
            String birthday,
            String timeZone) {
        MultipartBody.Builder builder = getNewBuilder();
        // Null or empty values are left out, so only the given fields are sent. The token also
        // travels as an ordinary form part.
        if (!TextUtils.isEmpty(token)) {
            builder.addFormDataPart("token", token);
        }
        if (!TextUtils.isEmpty(firstName)) {
            builder.addFormDataPart("firstName", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            builder.addFormDataPart("lastName", lastName);
        }
        if (!TextUtils.isEmpty(email)) {
            builder.addFormDataPart("email", email);
        }
        if (!TextUtils.isEmpty(sex)) {
            builder.addFormDataPart("sex", sex);
        }
        if (!TextUtils.isEmpty(country)) {
            builder.addFormDataPart("country", country);
        }
        if (!TextUtils.isEmpty(city)) {
            builder.addFormDataPart("city", city);
        }
        if (!TextUtils.isEmpty(birthday)) {
            builder.addFormDataPart("birthday", birthday);
        }
        if (!TextUtils.isEmpty(timeZone)) {
            builder.addFormDataPart("timeZone", timeZone);
        }
        // Assigned only after all parts are added, replacing whatever an earlier setter stored.
        this.builder = builder;
        return this;
    }


    /**
     * 更新头像
     */
    public PhpUpLoadUserBuilder setAvatar(String localPath) {
        File file = new File(localPath);
        // The path is checked before the builder changes, so for a missing file the earlier body
        // is kept and IllegalArgumentException is thrown.
        if (!file.exists()) {
            throw new IllegalArgumentException("文件不存在");
        }
        builder = getNewBuilder()
                .addFormDataPart(
                        "avatar",
                        file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
        return this;
    }


    /**
     * 更新生日
     */
    public PhpUpLoadUserBuilder setBirthDay(String value) {
        // Unlike setUserinfo, the single-field setters add the value without checking for empty
        // input.
        builder = getNewBuilder().addFormDataPart("birthday", value);
        return this;
    }

    /**
     * 设置城市
     */
    public PhpUpLoadUserBuilder setCity(String value) {
        builder = getNewBuilder().addFormDataPart("city", value);
        return this;
    }

    /**
     * 国家
     */
    public PhpUpLoadUserBuilder setCountry(String value) {
        builder = getNewBuilder().addFormDataPart("country", value);
        return this;
    }

    /**
     * 国家代码
     */
    public PhpUpLoadUserBuilder setCountryCode(String value) {
        builder = getNewBuilder().addFormDataPart("countryCode", value);
        return this;
    }

    /**
     * 邮箱
     */
    public PhpUpLoadUserBuilder setEmal(String value) {
        builder = getNewBuilder().addFormDataPart("email", value);
        return this;
    }

    /**
     * 名
     */
    public PhpUpLoadUserBuilder setFirstName(String value) {
        builder = getNewBuilder().addFormDataPart("firstName", value);
        return this;
    }

    /**
     * 姓
     */
    public PhpUpLoadUserBuilder setLastName(String value) {
        builder = getNewBuilder().addFormDataPart("lastName", value);
        return this;
    }

    /**
     * 手机号
     */
    public PhpUpLoadUserBuilder setPhone(String value) {
        builder = getNewBuilder().addFormDataPart("phone", value);
        return this;
    }

    /**
     * 性别
     */
    public PhpUpLoadUserBuilder setSex(String value) {
        builder = getNewBuilder().addFormDataPart("sex", value);
        return this;
    }

    /**
     * 时区
     */
    public PhpUpLoadUserBuilder setTimeZone(String value) {
        builder = getNewBuilder().addFormDataPart("timeZone", value);
        return this;
    }

    /**
     * 用户名
     */
    public PhpUpLoadUserBuilder setUsername(String value) {
        builder = getNewBuilder().addFormDataPart("username", value);
        return this;
    }


}
