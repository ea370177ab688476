/*
 * Builds and shows a bottom-anchored bet-confirmation sheet, or a centred tip dialog, and keeps
 * the stake entry, preset buttons and result label consistent. showConfirmGuessDialog stores the
 * leverage flag and frozen amount, derives LeverageGuessArea from the balance, binds the bet
 * layout and then sizes the window. A text watcher on the stake field caps the amount at the
 * balance, or at a third of it in leverage mode, refreshes the win or frozen label and highlights
 * the preset button that matches. showConfirmGuessTipsDialog binds a separate layout whose
 * checkbox saves a "default guess all" preference. setConfirmClickListener only takes effect after
 * one of the bind methods has created the confirm button.
 */
package com.cysabex.widget.guesslive.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

/**
 * @description 确认竞猜自定义Dialog，一个EditText，最上面一个tip
 */
public class GuessLiveDialog extends Dialog {

	/**
	 * The context passed to the constructor. It is used for dp conversion and for the shared-data
	 * reads and writes.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView mTvPossibleWinBeans;
	private EditText mEdiTextConsumeBeans;
	private TextView mTvBetTenBeans;
	private TextView mTvBetHundredBeans;
	private TextView mTvBetThousandBeans;
	private TextView mTvBetAllBeans;
	/**
	 * Shared by both layouts. It points to the confirm button of whichever layout was bound last.
	 */
	private TextView mTvConfirmGuess;
	private LinearLayout mLinearTips;
	private TextView textViewTipsContent;
	/**
	 * The most recently inflated layout. Bound views are looked up inside it before it is attached
	 * as content.
	 */
	private View mView;
	private TextView tvGuessTitle;
	/**
	 * Chooses between the leverage rules (third-of-balance cap, frozen label, 1000-bean minimum)
	 * and the plain rules (cap at the balance, win label).
	 */
	private boolean isLeverageGuess = false;
	/**
	 * Frozen bean count as received. It is shown in the title only in leverage mode and only when
	 * it parses to a nonzero int.
	 */
	private String frozen = null;
	/**
	 * Starts at 0. setLeverageGuessArea sets it to 2, and every capping, preset and label rule in
	 * leverage mode acts only when it equals 2.
	 */
	private int LeverageGuessArea = 0;

	public GuessLiveDialog(Context context) {
		super(context);
		setCancelable(true);// 按返回键是否能够取消此Dialog
		setCanceledOnTouchOutside(true);// 点外面是否能够取消此Dialog
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public GuessLiveDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Unlike the other two constructors, cancelability here comes from the argument, and touching
	 * outside keeps the Dialog default.
	 */
	protected GuessLiveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * @param allBeans 可用猜豆
	 * @param sp 赔率
	 * @param isLeverageGuess 是否是杠杆玩法
	 * @param frozen 目前冻结豆
	 */
	public void showConfirmGuessDialog(String allBeans, String sp, boolean isLeverageGuess, String frozen) {
		this.isLeverageGuess = isLeverageGuess;
		this.frozen = frozen;
		// Must run before binding, because the restore, preset and label steps in the bind method
		// read LeverageGuessArea.
		setLeverageGuessArea(allBeans);
		bindGuessLeverageConfirmDialog(allBeans, sp);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		WindowManager windowManager = window.getWindowManager();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = windowManager.getDefaultDisplay();
		// Full screen width; with BOTTOM gravity, y lifts the sheet 45dp above the bottom edge.
		params.width = display.getWidth();
		params.y = GuessLiveUtils.dip2px(mContext, 45.0F);
		window.setAttributes(params);
		show();
	}

	/**
	 * @param mesg 提示内容
	 * @param tag 0 让分值, 1 大小分, 其他 赔率
	 */
	public void showConfirmGuessTipsDialog(String mesg, int tag) {
		bindGuessConfirmTipsDialog(mesg, tag);
		setCanceledOnTouchOutside(false);// 点外面是否能够取消此Dialog
		show();
		// Applied after show(), so the centred 90% width overrides any size the window took on
		// when it was shown.
		setDialogWindowSize();
	}

	public void setDialogWindowSize() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager windowManager = window.getWindowManager();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = windowManager.getDefaultDisplay();
		// For example, a display 1080 px wide gives a width of 972 px.
		params.width = (int) (display.getWidth() * 0.9);// 屏幕宽度的90%
		window.setAttributes(params);
	}

	/**
	 * Moves the cursor to the end after programmatic text, so further typing appends rather than
	 * inserting at position 0.
	 */
	private void makeEditextCursorInLast() {
		Editable etext = mEdiTextConsumeBeans.getText();
		mEdiTextConsumeBeans.setSelection(etext.length());
	}

	public void bindGuessConfirmTipsDialog(String mesg, final int tag) {
		mView = mInflater.inflate(R.layout.guess_live_confirm_guess_tips, null, false);
		ImageView mImgCloseGuess = (ImageView) mView.findViewById(R.id.img_close_guess);
		TextView mTvGuessTips = (TextView) mView.findViewById(R.id.tv_guess_tips);
		TextView mTvCancelGuess = (TextView) mView.findViewById(R.id.tv_cancel_guess);
		CheckBox mCheckBox = (CheckBox) mView.findViewById(R.id.check_box);
		TextView mTvDefaultGuess = (TextView) mView.findViewById(R.id.tv_default_guess);
		mTvConfirmGuess = (TextView) mView.findViewById(R.id.tv_confirm_guess);

		// mesg must be non-null. The code breaks the line after the leading phrase and removes the
		// trailing continue-question phrase.
		mesg = mesg.replace("您选择的已变为", "您选择的已变为\n").replace(",是否继续竞猜", "");
		mTvGuessTips.setText(mesg);

		// tag chooses the label here and, in the checkbox listener, the preference key. Any value
		// other than 0 or 1 is treated as odds.
		if (tag == 0) {
			mTvDefaultGuess.setText("默认竞猜所有让分值");
		} else if (tag == 1) {
			mTvDefaultGuess.setText("默认竞猜所有大小分");
		} else {
			mTvDefaultGuess.setText("默认竞猜所有赔率");
		}
		mImgCloseGuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
		mTvCancelGuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});

		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The preference is written as 1 when checked and as 0 when unchecked. Tag 0 uses
				// the concede key, 1 the size key, and anything else the odds key.
				{
					if (tag == 0) {
						SharedDataTool.setSharedData(mContext, "default_guess_all_concede", isChecked ? 1L : 0L);
					} else if (tag == 1) {
						SharedDataTool.setSharedData(mContext, "default_guess_all_size", isChecked ? 1L : 0L);
					} else {
						SharedDataTool.setSharedData(mContext, "default_guess_all_odds", isChecked ? 1L : 0L);
					}
				}
			}
		});
		// Adds the tip layout to the window content at full width. The bet layout is instead
		// installed with setContentView.
		addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void inflateView() {
		mView = mInflater.inflate(R.layout.guess_live_confirm_guess, null, false);
		tvGuessTitle = (TextView) mView.findViewById(R.id.tv_guess_title);
		mEdiTextConsumeBeans = (EditText) mView.findViewById(R.id.editText_consume_beans);
		mTvPossibleWinBeans = (TextView) mView.findViewById(R.id.tv_possible_win_beans);
		mTvBetAllBeans = (TextView) mView.findViewById(R.id.tv_bet_all_beans);
		mTvBetTenBeans = (TextView) mView.findViewById(R.id.tv_bet_10_beans);
		mTvBetHundredBeans = (TextView) mView.findViewById(R.id.tv_bet_100_beans);
		mTvBetThousandBeans = (TextView) mView.findViewById(R.id.tv_bet_1000_beans);
		mTvConfirmGuess = (TextView) mView.findViewById(R.id.tv_confirm_guess);
		mLinearTips = (LinearLayout) mView.findViewById(R.id.linear_tips);
		textViewTipsContent = (TextView) mView.findViewById(R.id.textView_tips_content);

		// INVISIBLE rather than GONE keeps the row's space, so the sheet does not change height
		// when a warning appears.
		mLinearTips.setVisibility(View.INVISIBLE);
	}

	/**
	 * @param allBeans 剩余可用猜豆
	 * @param sp 赔率
	 */
	public void bindGuessConfirmDialog(final String allBeans, final String sp) {
		inflateView();
		// In this plain variant the restored bet is not capped. It only feeds the initial win
		// label computed below.
		String lastBetBeans = GuessLiveUtils.getSharedData(getContext(), "last_bet_bean");
		if (StringTool.isNotNull(lastBetBeans)) {
			setConsumedBeans(lastBetBeans);
		}
		tvGuessTitle.setVisibility(View.GONE);
		mTvBetAllBeans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLinearTips.setVisibility(View.VISIBLE);
				textViewTipsContent.setText("您已孤注一掷，请谨慎！");
				// Setting the text fires the watcher, which caps the amount and highlights the
				// "all" button.
				mEdiTextConsumeBeans.setText(allBeans);
			}
		});

		mTvBetTenBeans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLinearTips.setVisibility(View.INVISIBLE);
				// Each preset's own label text is the amount it enters. The watcher then caps it
				// if it exceeds the balance.
				mEdiTextConsumeBeans.setText(mTvBetTenBeans.getText());
				makeEditextCursorInLast();
			}
		});

		mTvBetHundredBeans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLinearTips.setVisibility(View.INVISIBLE);
				mEdiTextConsumeBeans.setText(mTvBetHundredBeans.getText());
				makeEditextCursorInLast();
			}
		});

		mTvBetThousandBeans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLinearTips.setVisibility(View.INVISIBLE);
				mEdiTextConsumeBeans.setText(mTvBetThousandBeans.getText());
				makeEditextCursorInLast();
			}
		});

		setPossibleWinningBeans(sp);
		mEdiTextConsumeBeans.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Runs on every edit. Capping calls setText, which re-enters this watcher once; the
			// capped value no longer exceeds the limit, so the recursion stops.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();
				setGuessEdiTextConsumeBeans(consumeBeans, allBeans, sp);
			}

			// Highlighting uses exact string matches. For example, "0100" matches no preset label
			// and clears every highlight.
			public void afterTextChanged(Editable s) {
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();
				if (consumeBeans != null && !consumeBeans.equals("")) {
					if (consumeBeans.equals(allBeans)) {
						setItemBg(1);
					} else {
						if (consumeBeans.equals(mTvBetTenBeans.getText().toString())) {
							setItemBg(2);
						} else if (consumeBeans.equals(mTvBetHundredBeans.getText().toString())) {
							setItemBg(3);
						} else if (consumeBeans.equals(mTvBetThousandBeans.getText().toString())) {
							setItemBg(4);
						} else {
							setItemBg(0);
						}
					}
					makeEditextCursorInLast();
				}
			}
		});
		setContentView(mView);
	}

	/**
	 * 竞猜杠杆玩法
	 * 
	 * @param allBeans
	 */
	public void bindGuessLeverageConfirmDialog(final String allBeans, final String sp) {
		inflateView();
		String lastBetBeans = GuessLiveUtils.getSharedData(getContext(), "last_bet_bean");
		// The last bet is restored before the text watcher is attached, so restoring does not
		// trigger capping. It is capped and the result text filled explicitly further down instead.
		if (StringTool.isNotNull(lastBetBeans)) {
			if (isLeverageGuess) {
				setLeverageConsumedBeans(allBeans, lastBetBeans);
			} else {
				setConsumedBeans(lastBetBeans);
			}
		}

		// Must follow the restore step: the warning shown here for a leverage balance under 1000
		// stays visible beside the "0" that was pre-filled.
		setOption(allBeans);
		guessTitleShowOrNot(frozen);

		// Short-circuit evaluation means allBeans is parsed as a long only in leverage mode, where
		// it must be numeric. Under 1000 beans every preset loses its listener.
		if (isLeverageGuess && Long.parseLong(allBeans) < 1000) {
			mTvBetAllBeans.setOnClickListener(null);
		} else {
			mTvBetAllBeans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mLinearTips.setVisibility(View.VISIBLE);
					textViewTipsContent.setText("您已孤注一掷，请谨慎！");
					if (isLeverageGuess) {
						// In leverage mode "all" means a third of the balance. For example, 3001
						// gives 1000 through integer division.
						setSelctAllEditextLeverageGuessShow(allBeans);
					} else {
						mEdiTextConsumeBeans.setText(allBeans);
					}
				}
			});
		}

		if (isLeverageGuess && Long.parseLong(allBeans) < 1000) {
			mTvBetTenBeans.setOnClickListener(null);
		} else {
			mTvBetTenBeans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mLinearTips.setVisibility(View.INVISIBLE);
					mEdiTextConsumeBeans.setText(mTvBetTenBeans.getText());
					makeEditextCursorInLast();
				}
			});
		}

		if (isLeverageGuess && Long.parseLong(allBeans) < 1000) {
			mTvBetHundredBeans.setOnClickListener(null);
		} else {
			mTvBetHundredBeans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mLinearTips.setVisibility(View.INVISIBLE);
					mEdiTextConsumeBeans.setText(mTvBetHundredBeans.getText());
					makeEditextCursorInLast();
				}
			});
		}

		if (isLeverageGuess && Long.parseLong(allBeans) < 1000) {
			mTvBetThousandBeans.setOnClickListener(null);
		} else {
			mTvBetThousandBeans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mLinearTips.setVisibility(View.INVISIBLE);
					if (isLeverageGuess) {
						// Enters the thousand preset only when LeverageGuessArea is 2, and
						// otherwise enters "0". The watcher still caps it at a third of the
						// balance.
						setSelctThoundEditextLeverageGuessShow(allBeans, mTvBetThousandBeans.getText().toString());
					} else {
						mEdiTextConsumeBeans.setText(mTvBetThousandBeans.getText());
					}
					makeEditextCursorInLast();
				}
			});
		}

		// Sets the initial label from whatever the restore step left in the field. An empty field
		// shows a frozen amount of 0 or a win of 0.
		if(isLeverageGuess){
			setLeverageGuessPossibleFrozenBeans();
		}else{
			setPossibleWinningBeans(sp);
		}
		
		
		mEdiTextConsumeBeans.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();

				if (isLeverageGuess) {
					setLeverageGuessEdiTextConsumeBeans(consumeBeans, allBeans, sp);
				} else {
					setGuessEdiTextConsumeBeans(consumeBeans, allBeans, sp);
				}
			}

			public void afterTextChanged(Editable s) {
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();
				if (consumeBeans != null && !consumeBeans.equals("")) {
					// Leverage highlighting compares numerically against the third-of-balance cap
					// instead of matching the balance string.
					if (isLeverageGuess) {
						setAllTenHundredThousandBg(consumeBeans, allBeans);

					} else {
						if (consumeBeans.equals(allBeans)) {
							setItemBg(1);
						} else {
							if (consumeBeans.equals(mTvBetTenBeans.getText().toString())) {
								setItemBg(2);
							} else if (consumeBeans.equals(mTvBetHundredBeans.getText().toString())) {
								setItemBg(3);
							} else if (consumeBeans.equals(mTvBetThousandBeans.getText().toString())) {
								setItemBg(4);
							} else {
								setItemBg(0);
							}
						}
					}

					makeEditextCursorInLast();
				}
			}
		});
		// For example, in leverage mode a restored 5000 with a balance of 3000 is reduced here to
		// 1000, and the label then shows 2000 frozen.
		if (StringTool.isNotNull(lastBetBeans)) {
			String restoredBeans = mEdiTextConsumeBeans.getText().toString();
			if (isLeverageGuess) {
				setLeverageGuessEdiTextConsumeBeans(restoredBeans, allBeans, sp);
			} else {
				setGuessEdiTextConsumeBeans(restoredBeans, allBeans, sp);
			}
		}
		setContentView(mView);
	}

	/**
	 * 0 resets all four presets to gray. 1 to 4 turn all, ten, hundred or thousand green and the
	 * rest gray. Any other value changes nothing.
	 */
	private void setItemBg(int btn) {
		switch (btn) {
		case 0:
			mTvBetAllBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetTenBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetHundredBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetThousandBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			break;
		case 1:
			mTvBetTenBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetHundredBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetThousandBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetAllBeans.setBackgroundResource(R.drawable.guess_live_rectangle_green_bg);
			break;
		case 2:
			mTvBetAllBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetHundredBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetThousandBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetTenBeans.setBackgroundResource(R.drawable.guess_live_rectangle_green_bg);
			break;
		case 3:
			mTvBetAllBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetTenBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetThousandBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetHundredBeans.setBackgroundResource(R.drawable.guess_live_rectangle_green_bg);
			break;
		case 4:
			mTvBetAllBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetTenBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetHundredBeans.setBackgroundResource(R.drawable.guess_live_rectangle_gray_line_bg);
			mTvBetThousandBeans.setBackgroundResource(R.drawable.guess_live_rectangle_green_bg);
			break;
		default:
			break;
		}
	}

	/**
	 * "All" is tested first. With a balance of 3000, an entry of 1000 highlights "all" and not the
	 * thousand button, because it equals 3000 / 3.
	 */
	private void setAllTenHundredThousandBg(String str, String allBeans) {
		if (LeverageGuessArea == 2) {
			long beans = 0;
			beans = Long.parseLong(allBeans) / 3;
			if (Long.parseLong(str) == beans) {
				setItemBg(1);
			} else {
				if (str.equals(mTvBetTenBeans.getText().toString())) {
					setItemBg(2);
				} else if (str.equals(mTvBetHundredBeans.getText().toString())) {
					setItemBg(3);
				} else if (str.equals(mTvBetThousandBeans.getText().toString())) {
					setItemBg(4);
				} else {
					setItemBg(0);
				}
			}
		} else {
			setItemBg(0);
		}
	}

	/**
	 * @param allBeans 可用猜豆
	 * @param lastBetBeans 上次投注猜豆
	 */
	private void setLeverageConsumedBeans(String allBeans, String lastBetBeans) {
		// A leverage balance under 1000 pre-fills "0" instead of the last bet, which matches the
		// disabled presets.
		if (Long.parseLong(allBeans) < 1000) {
			setConsumedBeans("0");
		} else {
			setConsumedBeans(lastBetBeans);
		}
	}

	private void setGuessEdiTextConsumeBeans(String consumeBeans, String allBeans, String sp) {
		try {
			// The first comparison uses ints. Text that does not parse as an int, such as "12.5"
			// or a value beyond int range, falls back to a comparison of doubles.
			if (Integer.parseInt(consumeBeans) > Integer.parseInt(allBeans)) {
				mEdiTextConsumeBeans.setText(allBeans);
				mLinearTips.setVisibility(View.VISIBLE);
				textViewTipsContent.setText("您已孤注一掷，请谨慎！");
			}
		} catch (Exception e) {
			try {
				if (Double.parseDouble(consumeBeans) > Double.parseDouble(allBeans)) {
					mEdiTextConsumeBeans.setText(allBeans);
					mLinearTips.setVisibility(View.VISIBLE);
					textViewTipsContent.setText("您已孤注一掷，请谨慎！");
				}
			} catch (Exception e1) {
				// If neither parse succeeds, the text is left uncapped and only the label is
				// refreshed.
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		// Every path, capped or not, refreshes the label so that it matches the current field
		// text.
		if (isLeverageGuess) {
			setLeverageGuessPossibleFrozenBeans();
		} else {
			setPossibleWinningBeans(sp);
		}
		
	}

	private void setPossibleWinningBeans(String sp) {
		double winBeans = 0;
		try {
			// Any parse failure, for example an empty field, leaves winBeans at 0 and the label
			// shows 0.
			winBeans = Double.parseDouble(sp) * Double.parseDouble(mEdiTextConsumeBeans.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int intWin = (int) winBeans;
		// A fractional win rounds up. For example, odds "2.5" and stake "3" give 7.5, and 8 is
		// displayed.
		if (winBeans - intWin > 0) {
			mTvPossibleWinBeans.setText(",猜对可得" + String.valueOf(intWin + 1));
		} else {
			mTvPossibleWinBeans.setText(",猜对可得" + String.valueOf(intWin));
		}
	}

	private void setSelctThoundEditextLeverageGuessShow(String allBeans, String s) {
		try {
			// A null or empty balance leaves the field unchanged.
			if (allBeans != null && !allBeans.equals("")) {
				if (LeverageGuessArea == 2) {
					mEdiTextConsumeBeans.setText(s);
				} else {
					mEdiTextConsumeBeans.setText("0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSelctAllEditextLeverageGuessShow(String allBeans) {
		try {
			if (allBeans != null && !allBeans.equals("")) {
				if (LeverageGuessArea == 2) {
					// Matches the watcher's leverage cap. For example, a balance of 900 gives 300.
					long beas = Long.parseLong(allBeans) / 3;
					mEdiTextConsumeBeans.setText("" + beas);
				} else {
					mEdiTextConsumeBeans.setText("0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void guessTitleShowOrNot(String FrozenBeans) {
		if (isLeverageGuess) {
			tvGuessTitle.setVisibility(View.VISIBLE);
			if (FrozenBeans != null && !FrozenBeans.equals("")) {
				// frozen must parse as an int when non-empty. Zero, null or empty hides the title.
				if (Integer.parseInt(FrozenBeans) == 0) {
					tvGuessTitle.setVisibility(View.GONE);
				} else {
					tvGuessTitle.setText("目前账户已有" + FrozenBeans + "冻结猜豆");
				}
			} else {
				tvGuessTitle.setVisibility(View.GONE);
			}
		} else {
			tvGuessTitle.setVisibility(View.GONE);
		}
	}

	private void setOption(String allBeans) {
		// Only shows the warning. The listeners themselves are cleared in the bind method.
		if (isLeverageGuess && Long.parseLong(allBeans) < 1000) {
			mLinearTips.setVisibility(View.VISIBLE);
			textViewTipsContent.setText("可用猜豆少于1000,请选择其他竞猜玩法");
		}
	}

	/**
	 * 设置杠杆玩法可用猜豆区域
	 * 
	 * @param allCouldUseBeans
	 */
	private void setLeverageGuessArea(String allCouldUseBeans) {
		try {
			if (allCouldUseBeans != null && !allCouldUseBeans.equals("")) {
				if (isLeverageGuess) {
					// Only a positive leverage balance enables area 2. A zero, negative, empty or
					// unparseable balance leaves the current value unchanged.
					if (Long.parseLong(allCouldUseBeans) > 0) {
						LeverageGuessArea = 2;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setLeverageGuessEdiTextConsumeBeans(String consumeBeans, String allBeans, String sp) {
		try {
			// Clearing the field hides any cap warning. Capping and the warning apply only to a
			// non-empty entry.
			if (consumeBeans.equals("")) {
				mLinearTips.setVisibility(View.INVISIBLE);
			} else {
				try {
					if (LeverageGuessArea == 2) {
						// For example, a balance of 3000 and an entry of 1500 are replaced by
						// 1000, and the warning is shown.
						if (Long.parseLong(consumeBeans) > Long.parseLong(allBeans) / 3) {
							long beas = Long.parseLong(allBeans) / 3;
							mEdiTextConsumeBeans.setText("" + beas);
							mLinearTips.setVisibility(View.VISIBLE);
							textViewTipsContent.setText("您已孤注一掷，请谨慎！");
						}
					}

				} catch (Exception e) {
					try {
						// This fallback runs for text that does not parse as a long, whatever the
						// area. For example, "1000.5" against 3000 becomes "1000".
						if (Double.parseDouble(consumeBeans) > Double.parseDouble(allBeans) / 3) {
							long beas = Long.parseLong(allBeans) / 3;
							mEdiTextConsumeBeans.setText("" + beas);
							mLinearTips.setVisibility(View.VISIBLE);
							textViewTipsContent.setText("您已孤注一掷，请谨慎！");
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					e.printStackTrace();
				}
			}

			// Runs after any capping, so the label reflects the final field text.
			setLeverageGuessPossibleFrozenBeans();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setLeverageGuessPossibleFrozenBeans() {
		try {
			String consumeBeans = mEdiTextConsumeBeans.getText().toString();
			if (consumeBeans.equals("")) {
				mTvPossibleWinBeans.setText(",需冻结0猜豆");
			} else {
				long frozenBeans = Long.parseLong(consumeBeans);
				// Outside area 2 a non-empty entry leaves the label as it was.
				if (LeverageGuessArea == 0) {
				} else if (LeverageGuessArea == 2) {
					if (frozenBeans == 0) {
						mTvPossibleWinBeans.setText(",需冻结0猜豆");
					} else {
						// In area 2 the frozen amount is twice the stake. For example, 500 freezes
						// 1000. Text that does not parse as a long is caught below and leaves the
						// label unchanged.
						frozenBeans = frozenBeans * 2;
						mTvPossibleWinBeans.setText(",需冻结" + frozenBeans + "猜豆");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfirmClickListener(View.OnClickListener onClickListener) {
		// Before a bind method has run, the button is null and the listener is silently dropped.
		if (mTvConfirmGuess != null) {
			mTvConfirmGuess.setOnClickListener(onClickListener);
		}
	}

	public String getConsumedBeans() {
		if (mEdiTextConsumeBeans != null) {
			// Returns the raw field text, which may be empty or non-numeric. Callers must validate
			// it themselves.
			return mEdiTextConsumeBeans.getText().toString();
		} else {
			return "";
		}
	}

	/**
	 * Does nothing before the bet layout is inflated. Once the watcher is attached, the new text
	 * is capped and the label is refreshed.
	 */
	public void setConsumedBeans(String beans) {
		if (mEdiTextConsumeBeans != null) {
			mEdiTextConsumeBeans.setText(beans);
			makeEditextCursorInLast();
		}
	}

}
