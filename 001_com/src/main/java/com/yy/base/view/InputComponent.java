/*
 * Builds a form row out of a label TextView followed by an inner horizontal LinearLayout that
 * holds an XEditText and, for password fields, a CheckBox that toggles whether the text is masked.
 * The constructors that take an AttributeSet first call init to copy the styled XML attributes
 * into fields, then call initView to build the child views from those fields, so init must run
 * first. The one-argument constructor skips both, so no child views exist and the getters return
 * null. setIsEnable pushes one enabled state to the row and all of its children.
 */
package com.yy.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.base.R;

import java.util.ArrayList;

/**
 * 自定义输入框
 */
public class InputComponent extends LinearLayout {

    /**
     * Defaults used when the XML omits the attribute: enabled, not masked.
     */
    boolean isEnable = true,isPassword = false;
    String hint,digist;
    /**
     * A textMaxLength of -1 means no length limit. Any other value adds a LengthFilter in
     * initView.
     */
    int textMaxLength = -1,mErrorTextColor;
    /**
     * A size of 0 means the attribute was not set. initView applies a size only when it is above
     * 0, so otherwise the views keep their platform defaults.
     */
    float inputTextSize,lableTextSize,errorTextSize,mHintSize;
    ColorStateList inputHintColor, inputColor, lableColor;
    Drawable lableBkgrd, inputBkgrd, drawableRight, cursorDrawable, mErrorBackground,mErrorBackgroundAbove, mErrorIcon;
    CharSequence lableText, inputText;

    private TextView lable;
    private XEditText input;
    private LinearLayout layout;
    private CheckBox rightDrawable;


    public InputComponent(Context context) {
        super(context);
    }

    public InputComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        initView();
    }

    public InputComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        initView();
    }

    public TextView getLable() {
        return lable;
    }

    public XEditText getInput() {
        return input;
    }

    public CheckBox getRightDrawable() {
        return rightDrawable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Assumes initView has already created lable, layout, input and rightDrawable. It is called at
     * the end of initView to apply the XML enable flag.
     */
    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        this.setEnabled(isEnable);
        lable.setEnabled(isEnable);
        layout.setEnabled(isEnable);
        input.setEnabled(isEnable);
        rightDrawable.setEnabled(isEnable);
    }

    /**
     * Each attribute is read only when hasValue confirms it is present, so absent attributes leave
     * the field defaults above untouched and the fallback arguments to getDimension and getInt are
     * never used.
     */
    private void init(AttributeSet attrs) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.InputComponent);

        if (typeArray.hasValue(R.styleable.InputComponent_lableText))
            lableText = typeArray.getText(R.styleable.InputComponent_lableText);

        if (typeArray.hasValue(R.styleable.InputComponent_lableTextColor))
            lableColor = typeArray.getColorStateList(R.styleable.InputComponent_lableTextColor);

        if (typeArray.hasValue(R.styleable.InputComponent_lableBkgrd))
            lableBkgrd = typeArray.getDrawable(R.styleable.InputComponent_lableBkgrd);

        if (typeArray.hasValue(R.styleable.InputComponent_lableTextSize))
            lableTextSize = typeArray.getDimension(R.styleable.InputComponent_lableTextSize, 20);

        if (typeArray.hasValue(R.styleable.InputComponent_inputText))
            inputText = typeArray.getText(R.styleable.InputComponent_inputText);

        if (typeArray.hasValue(R.styleable.InputComponent_inputTextColor))
            inputColor = typeArray.getColorStateList(R.styleable.InputComponent_inputTextColor);

        if (typeArray.hasValue(R.styleable.InputComponent_inputBkgrd))
            inputBkgrd = typeArray.getDrawable(R.styleable.InputComponent_inputBkgrd);

        if(typeArray.hasValue(R.styleable.InputComponent_inputTextSize))
            inputTextSize = typeArray.getDimension(R.styleable.InputComponent_inputTextSize,20);

        if(typeArray.hasValue(R.styleable.InputComponent_inputHintColor))
            inputHintColor = typeArray.getColorStateList(R.styleable.InputComponent_inputHintColor);

        if (typeArray.hasValue(R.styleable.InputComponent_drawableRight))
            drawableRight = typeArray.getDrawable(R.styleable.InputComponent_drawableRight);

        if (typeArray.hasValue(R.styleable.InputComponent_cursorImage))
            cursorDrawable = typeArray.getDrawable(R.styleable.InputComponent_cursorImage);

        if (typeArray.hasValue(R.styleable.InputComponent_ErrorDefaultBackground))
            mErrorBackground = typeArray.getDrawable(R.styleable.InputComponent_ErrorDefaultBackground);

        if (typeArray.hasValue(R.styleable.InputComponent_ErrorDefaultBackgroundAbove))
            mErrorBackgroundAbove = typeArray.getDrawable(R.styleable.InputComponent_ErrorDefaultBackgroundAbove);

        // getColor returns a packed ARGB int. Colors with an alpha of 0x80 or more, such as fully
        // opaque ones, are negative as Java ints, which matters for the check in initView.
        if (typeArray.hasValue(R.styleable.InputComponent_ErrorTextColor))
            mErrorTextColor = typeArray.getColor(R.styleable.InputComponent_ErrorTextColor,0);

        if (typeArray.hasValue(R.styleable.InputComponent_ErrorTextSize))
            errorTextSize = typeArray.getDimension(R.styleable.InputComponent_ErrorTextSize,12);

        if (typeArray.hasValue(R.styleable.InputComponent_ErrorDefaultIcon))
            mErrorIcon = typeArray.getDrawable(R.styleable.InputComponent_ErrorDefaultIcon);

        if (typeArray.hasValue(R.styleable.InputComponent_mHint))
            hint = typeArray.getString(R.styleable.InputComponent_mHint);

        if(typeArray.hasValue(R.styleable.InputComponent_mHintTextSize))
            mHintSize = typeArray.getDimension(R.styleable.InputComponent_mHintTextSize,20);

        if (typeArray.hasValue(R.styleable.InputComponent_ispassword))
            isPassword = typeArray.getBoolean(R.styleable.InputComponent_ispassword, false);

        if (typeArray.hasValue(R.styleable.InputComponent_digits))
            digist = typeArray.getString(R.styleable.InputComponent_digits);

        if (typeArray.hasValue(R.styleable.InputComponent_enable))
            isEnable = typeArray.getBoolean(R.styleable.InputComponent_enable, true);

        if(typeArray.hasValue(R.styleable.InputComponent_textMaxLength))
            textMaxLength = typeArray.getInt(R.styleable.InputComponent_textMaxLength,-1);

        // The TypedArray is returned to the pool here, after every value has been copied into a
        // field.
        typeArray.recycle();
    }

    private void initView() {
        // Pixels per dp, used below to convert fixed dp paddings and sizes to pixels.
        float scale = getContext().getResources().getDisplayMetrics().density;

        this.setOrientation(LinearLayout.HORIZONTAL);

        this.setGravity(Gravity.CENTER_VERTICAL);

        lable = new TextView(this.getContext());
        if (lableText != null) {
            lable.setText(lableText);
        }
        if (lableColor != null) {
            lable.setTextColor(lableColor);
        }

        if (lableTextSize > 0) {
            lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, lableTextSize);
        }

        if (lableBkgrd != null) {
            lable.setBackground(lableBkgrd);
        }
        lable.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lable.setPadding(0, 0, 0, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The label wraps its content, so its width follows the label text and the inner layout
        // takes the rest of the row.
        addView(lable, lp);

        layout = new LinearLayout(getContext());
        // Converts 10dp to pixels, rounding to nearest. For example, a density of 2.0 gives 10 *
        // 2.0 + 0.5 = 20.5, which truncates to 20 px.
        layout.setPadding((int) (10 * scale + 0.5f), 0, 0, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These params stay with layout when it is added by addView(layout) below, so it fills the
        // space left after the label.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if(inputBkgrd != null)
            layout.setBackground(inputBkgrd);

        input = new XEditText(getContext());
        // A 6dp right gap between the text and the toggle. For example, a density of 3.0 gives
        // 18.5, which truncates to 18 px.
        input.setPadding(0, 0, (int) (6 * scale + 0.5f), 0);
        input.setSingleLine(true);
        // The inner layout carries the inputBkgrd drawable, so the edit text's own background is
        // cleared to let it show through.
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setGravity(Gravity.CENTER_VERTICAL);

        if(inputText != null)
            input.setText(inputText);

        if(inputColor != null)
            input.setTextColor(inputColor);

        if(inputTextSize > 0 )
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX,inputTextSize);

        if(inputHintColor != null)
            input.setHintTextColor(inputHintColor);

        if(cursorDrawable != null)
            input.setCursorVisible(true);

        if(mErrorBackground != null)
            input.setmErrorBackground(mErrorBackground);

        if (mErrorBackgroundAbove != null)
            input.setmErrorBackgroundAbove(mErrorBackgroundAbove);

        if(mErrorIcon != null)
            input.setmErrorIcon(mErrorIcon);

        // Only negative ints pass, so the unset value 0 is skipped. So are colors whose alpha byte
        // is below 0x80, because their int value is non-negative.
        if(mErrorTextColor < 0)
            input.setmErrorTextColor(mErrorTextColor);

        if (!TextUtils.isEmpty(hint)) {
            SpannableString newHint = new SpannableString(hint);
            // AbsoluteSizeSpan(int) sizes the hint in pixels, and the cast truncates, so 21.7 px
            // becomes 21. The span covers the whole hint.
            if (mHintSize > 0)
                newHint.setSpan(new AbsoluteSizeSpan((int)mHintSize), 0, newHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            input.setHint(new SpannableString(newHint));
        }

        // Picks the initial masking from ispassword. The checkbox listener below swaps between
        // these same two methods later.
        if (!isPassword) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Filters and the explicit input type are applied only when digits or a max length is
        // configured. Otherwise the edit text keeps its default filters and input type.
        if (!TextUtils.isEmpty(digist) || textMaxLength != -1) {
            ArrayList<InputFilter> filters = new ArrayList<>();

            if (!TextUtils.isEmpty(digist)){
                // DigitsKeyListener also works as an InputFilter, dropping any typed character
                // that is not in the digits string.
                filters.add(DigitsKeyListener.getInstance(digist));
            }

            if(textMaxLength != -1) {
                filters.add(new InputFilter.LengthFilter(textMaxLength));
            }

            if(filters.size() > 0) {
                InputFilter[] filterArray = filters.toArray(new InputFilter[filters.size()]);
                input.setFilters(filterArray);
            }

            // Keeps the password variation when masking is on, so the input type agrees with the
            // masking chosen above.
            input.setInputType(isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        }

        // A width of 0 with a height of -1 (MATCH_PARENT) and weight 1 makes the edit text take
        // all the width left after the toggle.
        LayoutParams lp1 = new LayoutParams(0,-1);
        lp1.weight = 1;
        lp1.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(input,lp1);

        rightDrawable = new CheckBox(this.getContext());
        //绑定右侧图标事件
        rightDrawable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret index is saved before swapping the transformation method and restored
                // after, so toggling visibility leaves the caret at the same position.
                int end = input.getSelectionStart();
                // Checked shows the text and unchecked masks it. A new CheckBox starts unchecked,
                // which matches the masked start of a password field.
                if(isChecked) {
                    input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    input.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                input.setSelection(end);
            }
        });
        //去掉checkbox图案
        rightDrawable.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The toggle is attached only for password fields. For other fields it is built and wired
        // up but never added to the layout. Its background is the drawableRight attribute.
        if(rightDrawable != null && isPassword) {
            rightDrawable.setBackground(drawableRight);
            // 16dp square, truncated without rounding. For example, a density of 1.5 gives 24 px.
            int rightDrawableLength = (int) (16 * scale);
            LayoutParams lp2 = new LayoutParams(rightDrawableLength, rightDrawableLength);
            lp2.gravity = Gravity.CENTER_VERTICAL;
            layout.addView(rightDrawable, lp2);
        }

        // The inner layout is added last, after its children, and then setIsEnable applies the XML
        // enable flag to every view just built.
        addView(layout);

        //初始化状态
        setIsEnable(isEnable);
    }

}
