/*
 * Holds the look of the NFC reading screens and their dialogs as plain strings, set one by one and
 * read back later by the screens. Image slots come in pairs, a file path and a Base64 text, and
 * both are stored and returned as given, so picking one is left to the caller. Colours are kept as
 * text and only become int colours when read: each colour getter takes a Context and a fallback
 * int and passes both, with the stored text, to ResourceUtil.getIntColor. No call order is needed
 * beyond setting a value before reading it; anything never set reads back as null.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.utils.ResourceUtil;

/**
 * Plain mutable holder with only the implicit no-argument constructor, so a fresh instance has
 * every field null. Nothing is synchronized, so code that fills it on one thread and reads it on
 * another must order those steps itself.
 */
public class NFCConfig {
    /**
     * Image for the position entry, as a path and as Base64 text. Setting one leaves the other
     * untouched, so both can be non-null at the same time.
     */
    private String positionEntryPath;
    private String positionEntryBase64;
    /**
     * Icon that closes the position hint, in the same path and Base64 pair form; the two halves
     * are independent.
     */
    private String closePositionHintIconPath;
    private String closePositionHintIconBase64;
    /**
     * Colour texts for the position hint lines. They are not checked when set; they are handed to
     * ResourceUtil only when getPositionCheckHintColor or getPositionHintColor runs.
     */
    private String positionCheckHintColor;
    private String positionHintColor;
    /**
     * Back icon of the read screen, as path and Base64 text.
     */
    private String readBackIconPath;
    private String readBackIconBase64;
    /**
     * Read button background and text colours, plus the read screen hint and title colours, all
     * kept as unparsed text until their getters run.
     */
    private String readBtnBgColor;
    private String readBtnTxtColor;
    private String readHintColor;
    private String readTitleColor;
    /**
     * Exit icon of the read screen, stored as a path and a Base64 pair.
     */
    private String readExitIconPath;
    private String readExitIconBase64;
    /**
     * Background image for the reading animation, path and Base64 form.
     */
    private String readingAnimBgPath;
    private String readingAnimBgBase64;
    /**
     * Three animation images, for passport, ID card and finger, each as a path and Base64 pair
     * with its own getters and setters.
     */
    private String animPassportPath;
    private String animPassportBase64;
    private String animIDCardPath;
    private String animIDCardBase64;
    private String animFingerPath;
    private String animFingerBase64;


    /**
     * Colour texts for the read dialog's background, button, hint, message, reading message,
     * success message and title. Each is read through a getter that takes a Context and a fallback
     * colour.
     */
    private String readDialogBgColor;
    private String readDialogBtnBgColor;
    private String readDialogBtnTxtColor;
    /**
     * Error icon of the read dialog, as a path and Base64 pair, read through
     * getReadDialogErrIconPath and getReadDialogErrIconBase64.
     */
    private String readDialogErrIconPath;
    private String readDialogErrIconBase64;
    private String readDialogHintColor;
    private String readDialogMsgColor;
    private String readDialogReadingMsgColor;
    /**
     * Success icon of the read dialog, in the same pair form as the error icon above.
     */
    private String readDialogSuccessIconPath;
    private String readDialogSuccessIconBase64;
    private String readDialogSuccessMsgColor;
    private String readDialogTitleColor;
    /**
     * Passport hint colour, followed by three colours each for validity and birthday (hint, value
     * and plain) and two for the passport number. All are read at display time through getters
     * with a fallback int.
     */
    private String passportHintColor;
    private String validityHintColor;
    private String validityValueColor;
    private String validityColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    private String birthdayColor;
    private String passportNoColor;
    private String passportNoValueColor;
    /**
     * Dark and light colours used by the sign animation; their setters sit far apart in the class
     * but store the same way.
     */
    private String animSignDarkColor;
    private String animSignLightColor;
    /**
     * Loading image shown during verification, as a path and Base64 pair.
     */
    private String verifyLoadingPath;
    private String verifyLoadingBase64;
    /**
     * Exit icon of the config screen, path and Base64 form.
     */
    private String configExitIconPath;
    private String configExitIconBase64;
    /**
     * Choose icon, stored as a path and a Base64 pair.
     */
    private String chooseIconPath;
    private String chooseIconBase64;
    /**
     * Title, message and confirm colours of the config error dialog.
     */
    private String dialogConfigErrTitleColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;
    /**
     * Title, message, cancel and confirm colours of the NFC permission dialog. The four fields
     * after them form a separate set for the NFC read permission dialog, so the two dialogs can be
     * coloured apart.
     */
    private String dialogNFCPermissionTitleColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCReadPermissionTitleColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;

    /**
     * Next button colours: text and background, each with an enabled and a disabled value, so four
     * texts in all.
     */
    private String nextBtnEnableTxtColor;
    private String nextBtnDisableTxtColor;
    private String nextBtnEnableBgColor;
    private String nextBtnDisableBgColor;
    /**
     * Seven date picker colours: background, confirm, cancel, selected, default, line and divider.
     */
    private String datePickerBgColor;
    private String datePickerConfirmColor;
    private String datePickerCancelColor;
    private String datePickerSelectedColor;
    private String datePickerDefaultColor;
    private String datePickerLineColor;
    private String datePickerDividerColor;

    /**
     * Background and frame colours for the phone drawing.
     */
    private String phoneBgColor;
    private String phoneFrameColor;

    /**
     * Colours for the loading text and the config title.
     */
    private String loadingTxtColor;
    private String configTitleColor;

    /**
     * Gets an int colour by passing the Context, the stored text and the fallback straight to
     * ResourceUtil.getIntColor; that helper decides when the fallback is used, for example when
     * the text was never set. The Context is taken per call, so this object keeps no reference to
     * it.
     */
    public int getPositionHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, positionHintColor, defaultColor);
    }

    /**
     * Returns the stored path as it is, which is null until setPositionEntryPath runs; nothing
     * here loads or checks the file.
     */
    public String getPositionEntryPath() {
        return positionEntryPath;
    }

    public String getPositionEntryBase64() {
        return positionEntryBase64;
    }

    /**
     * Stores the text as given, with no check; passing null clears the slot again.
     */
    public void setPositionEntryPath(String positionEntryPath) {
        this.positionEntryPath = positionEntryPath;
    }
    public void setPositionEntryBase64(String positionEntryBase64) {
        this.positionEntryBase64 = positionEntryBase64;
    }

    public String getClosePositionHintIconPath() {
        return closePositionHintIconPath;
    }
    public String getClosePositionHintIconBase64() {
        return closePositionHintIconBase64;
    }
    public void setClosePositionHintIconPath(String closePositionHintIconPath) {
        this.closePositionHintIconPath = closePositionHintIconPath;
    }
    public void setClosePositionHintIconBase64(String closePositionHintIconBase64) {
        this.closePositionHintIconBase64 = closePositionHintIconBase64;
    }
    /**
     * Converts on every call and caches nothing, so a later setPositionCheckHintColor changes the
     * next result.
     */
    public int getPositionCheckHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, positionCheckHintColor, defaultColor);
    }
    /**
     * Accepts any text; a value that is not a usable colour shows up only when the matching getter
     * runs.
     */
    public void setPositionCheckHintColor(String positionCheckHintColor) {
        this.positionCheckHintColor = positionCheckHintColor;
    }
    public void setPositionHintColor(String positionHintColor) {
        this.positionHintColor = positionHintColor;
    }

    /**
     * Returns the back icon path as stored, null if never set.
     */
    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    /**
     * Background colour of the read button, computed by ResourceUtil from the stored text and the
     * caller's fallback.
     */
    public int getReadBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnBgColor, defaultColor);
    }

    /**
     * Text colour of the read button, read the same way as the background colour above.
     */
    public int getReadBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnTxtColor, defaultColor);
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    /**
     * Hint colour of the read screen, converted from text at call time.
     */
    public int getReadHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readHintColor, defaultColor);
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    /**
     * Title colour of the read screen; the fallback is given by the caller, so different screens
     * can pass different defaults.
     */
    public int getReadTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readTitleColor, defaultColor);
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }
    /**
     * Returns the exit icon path unchanged; the Base64 getter below is separate and does not fall
     * back to it.
     */
    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    /**
     * Path of the reading animation background, null until set.
     */
    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    /**
     * Passport animation path as stored; the Base64 form is read through getAnimPassportBase64.
     */
    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    /**
     * ID card animation path as stored.
     */
    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    /**
     * Finger animation path as stored.
     */
    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }


    /**
     * Background colour of the read dialog, from the stored text via ResourceUtil with the given
     * fallback.
     */
    public int getReadDialogBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBgColor, defaultColor);
    }
    /**
     * Error icon path of the read dialog, returned unchanged.
     */
    public String getReadDialogErrIconPath(){
        return readDialogErrIconPath;
    }

    public String getReadDialogErrIconBase64(){
        return readDialogErrIconBase64;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath){
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64){
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    /**
     * Button background colour of the read dialog.
     */
    public int getReadDialogBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnBgColor, defaultColor);
    }

    /**
     * Button text colour of the read dialog.
     */
    public int getReadDialogBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnTxtColor, defaultColor);
    }

    public int getReadDialogHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogHintColor, defaultColor);
    }

    public int getReadDialogMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogMsgColor, defaultColor);
    }

    /**
     * Colour of the message shown while reading, kept apart from the plain message colour above.
     */
    public int getReadDialogReadingMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogReadingMsgColor, defaultColor);
    }

    /**
     * Success icon path of the read dialog, returned unchanged.
     */
    public String getReadDialogSuccessIconPath() {return readDialogSuccessIconPath;}

    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath){this.readDialogSuccessIconPath = readDialogSuccessIconPath;}

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    /**
     * Colour of the success message in the read dialog.
     */
    public int getReadDialogSuccessMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogSuccessMsgColor, defaultColor);
    }

    public int getReadDialogTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogTitleColor, defaultColor);
    }
    /**
     * Passport hint colour, converted at call time with the caller's fallback.
     */
    public int getPassportHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportHintColor, defaultColor);
    }

    public int getPassportNoColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoColor, defaultColor);
    }

    public int getPassportNoValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoValueColor, defaultColor);
    }

    /**
     * Validity hint colour; the validity value and plain validity colours follow as separate
     * getters.
     */
    public int getValidityHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityHintColor, defaultColor);
    }

    public int getValidityValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityValueColor, defaultColor);
    }

    public int getValidityColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityColor, defaultColor);
    }

    /**
     * Birthday hint colour, read the same way as the validity colours.
     */
    public int getBirthdayHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayHintColor, defaultColor);
    }

    public int getBirthdayValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayValueColor, defaultColor);
    }

    public int getBirthdayColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayColor, defaultColor);
    }

    /**
     * Dark sign animation colour; the light one is read through getAnimSignLightColor.
     */
    public int getAnimSignDarkColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignDarkColor, defaultColor);
    }

    public int getAnimSignLightColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignLightColor, defaultColor);
    }

    /**
     * Verification loading image path, null until setVerifyLoadingPath runs.
     */
    public String getVerifyLoadingPath(){return verifyLoadingPath;}

    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    /**
     * Base64 text of the config exit icon; its path getter is further down the class and reads a
     * separate field.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    /**
     * Stores the read dialog background colour text as given, with no check.
     */
    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }
    /**
     * Stores the passport hint colour text, used on the next getPassportHintColor call.
     */
    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    /**
     * Stores the dark sign colour; the light one has its own setter further down.
     */
    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }
    /**
     * Stores the loading image path as given.
     */
    public void setVerifyLoadingPath(String verifyLoadingPath){this.verifyLoadingPath = verifyLoadingPath;}

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }
    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    /**
     * Stores the Base64 text of the config exit icon, leaving the path field alone.
     */
    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }
    /**
     * Choose icon path, returned as stored.
     */
    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public String getChooseIconBase64() {
        return chooseIconBase64;
    }
    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }
    /**
     * Stores the light sign colour text, read back by getAnimSignLightColor.
     */
    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    /**
     * Title colour of the config error dialog, from the stored text and the caller's fallback.
     */
    public int getDialogConfigErrTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrTitleColor, defaultColor);
    }

    public int getDialogConfigErrMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrMsgColor, defaultColor);
    }

    public int getDialogConfigErrConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrConfirmColor, defaultColor);
    }

    /**
     * Title colour of the NFC permission dialog, read apart from the read permission dialog's
     * title colour.
     */
    public int getDialogNFCPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionTitleColor, defaultColor);
    }

    public int getDialogNFCPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionCancelColor, defaultColor);
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionConfirmColor, defaultColor);
    }

    /**
     * Title colour of the NFC read permission dialog, from its own field.
     */
    public int getDialogNFCReadPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionTitleColor, defaultColor);
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCReadPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionCancelColor, defaultColor);
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionConfirmColor, defaultColor);
    }

    /**
     * Stores the config error dialog title colour as text; it is converted only when its getter
     * runs.
     */
    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    /**
     * Stores the NFC permission dialog title colour text.
     */
    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    /**
     * Stores the NFC read permission dialog title colour text.
     */
    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    /**
     * Text colour of the enabled next button; the disabled state reads its own field, so the two
     * can differ.
     */
    public int getNextBtnEnableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableTxtColor, defaultColor);
    }

    public int getNextBtnDisableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableTxtColor, defaultColor);
    }

    /**
     * Background colour of the enabled next button.
     */
    public int getNextBtnEnableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableBgColor, defaultColor);
    }

    public int getNextBtnDisableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableBgColor, defaultColor);
    }

    /**
     * Background colour of the date picker, converted at call time.
     */
    public int getDatePickerBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerBgColor, defaultColor);
    }

    public int getDatePickerConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerConfirmColor, defaultColor);
    }

    public int getDatePickerCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerCancelColor, defaultColor);
    }

    /**
     * Colour of the selected date picker entry; getDatePickerDefaultColor reads the colour of the
     * other entries from a separate field.
     */
    public int getDatePickerSelectedColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerSelectedColor, defaultColor);
    }

    public int getDatePickerDefaultColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDefaultColor, defaultColor);
    }

    public int getDatePickerLineColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerLineColor, defaultColor);
    }

    public int getDatePickerDividerColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDividerColor, defaultColor);
    }

    /**
     * Background colour of the phone drawing.
     */
    public int getPhoneBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneBgColor, defaultColor);
    }

    public int getPhoneFrameColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneFrameColor, defaultColor);
    }

    /**
     * Loading text colour, from the stored text and the fallback.
     */
    public int getLoadingTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, loadingTxtColor, defaultColor);
    }

    /**
     * Config title colour, from the stored text and the fallback.
     */
    public int getConfigTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, configTitleColor, defaultColor);
    }

    /**
     * Stores the enabled next button text colour as given.
     */
    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    /**
     * Stores the date picker background colour text.
     */
    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    /**
     * Stores the phone background colour text.
     */
    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    /**
     * Stores the loading text colour as given.
     */
    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * Stores the config title colour text, read on the next getConfigTitleColor call.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

}
