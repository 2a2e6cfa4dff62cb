/*
 * Draws a switch made of a grey track and a round knob that the user drags sideways. On release,
 * the knob animates over 600 ms to the nearer end, and its colour fades over time between red
 * (left, off) and green (right, on). The listener hears open or close only when that colour state
 * actually changed. Size is read once from the canvas on the first draw, and a state passed to
 * setOpen is applied then too. Touches are ignored while an animation runs.
 */
package com.eltara.martin.secret.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltara.util.ToggleLog;

/**
 * <pre>
 *     desc   : 自定义ToggleView
 *     </pre>
 */
public class ToggleView extends View {
	private Paint paint;
	private int width;
	private int height;
	/**
	 * Range of the knob's left edge, from 0 (off) to maxPosition (on); it equals width minus
	 * height.
	 */
	private int maxPosition;
	/**
	 * Knob position captured at touch-down; drag offsets are added to it.
	 */
	private int pointPositionSrc;
	private int pointPosition;
	private boolean init = false;
	private int COLOR_BACK = Color.GRAY;
	private int COLOR_POINT = Color.RED;
	private boolean open;
	private boolean move = false;
	private float downX;
	private float moveX;
	private float downY;
	private OnToggleChangeListener listener;
	/**
	 * Set for the whole animation so onTouchEvent rejects touches meanwhile.
	 */
	private boolean animGoing;
	private int radius;
	private final int animDur = 600;
	/**
	 * True until the first update frame of each animation, which decides the colour direction.
	 */
	private boolean first = true;
	private long startTime;
	private long curTime;
	private long dTime;
	private int whatToDo;
	private final int NO_CHANGE = 0;
	private final int RED_TO_GREEN = 1;
	private final int GREEN_TO_RED = 2;

	public ToggleView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public ToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Runs once. Example: a 200x80 canvas gives maxPosition 120 and radius 40, and an open
		// toggle starts at 120 with a green knob.
		if (!init) {
			init = true;
			width = canvas.getWidth();
			height = canvas.getHeight();
			maxPosition = width - height;
			if (open) {
				pointPosition = maxPosition;
				COLOR_POINT = Color.GREEN;
			}
			radius = height / 2;
		}

		// A canvas taller than wide would make maxPosition negative, so nothing is drawn.
		if (height > width) {
			return;
		}

		drawBack(canvas);
		drawPoint(canvas);
	}

	private void drawBack(Canvas canvas) {
		paint.setColor(COLOR_BACK);
		//draw two circle
		canvas.drawCircle(radius, radius, radius / 2, paint);
		// End circles have half the knob radius, and the rectangle joins them, giving a track
		// thinner than the knob.
		canvas.drawCircle(width - radius, radius, radius / 2, paint);
		//draw rect
		canvas.drawRect(radius, radius / 2, width - radius, height - radius / 2, paint);
	}

	private void drawPoint(Canvas canvas) {
		paint.setColor(COLOR_POINT);
		// Knob centre sits radius to the right of pointPosition, so position 0 touches the left
		// edge.
		canvas.drawCircle(pointPosition + radius, radius, radius, paint);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (animGoing) {
			return false;
		}

		float x, y;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN://may point
				downX = event.getX();
				downY = event.getY();
				x = pointPosition + radius;
				y = radius;
				// Distance from the touch to the knob centre; dragging starts only when the touch
				// lands inside the knob.
				double v = Math.sqrt((downX - x) * (downX - x) + (downY - y) * (downY - y));
				if (v < radius) {
					move = true;
					pointPositionSrc = pointPosition;
				}
				break;
			case MotionEvent.ACTION_MOVE://is point
				if (move) {
					moveX = event.getX();
					float v1 = moveX - downX;
					int position = pointPositionSrc + (int) v1;
					this.pointPosition = position;

					// Clamps the drag to 1..maxPosition-1. With maxPosition 120, a drag to 150
					// stops at 119.
					if (position > maxPosition - 1) {
						this.pointPosition = maxPosition - 1;
					} else if (position < 1) {
						this.pointPosition = 1;
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				move = false;
				// Runs even without a drag, so any tap also animates the knob to its nearer end.
				leftOrRight();
				break;
		}
		return true;
	}

	private void leftOrRight() {
		// With maxPosition 120, middle is 60; a knob at exactly 60 goes left.
		int middle = (width - height) / 2;
		if (pointPosition > middle) {
			toRight();
		} else {
			toLeft();
		}
	}

	private void toLeft() {
		valueAnim(pointPosition, 0);
	}

	private void toRight() {
		valueAnim(pointPosition, maxPosition);
	}

	private void valueAnim(int start, final int end) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setDuration(animDur);

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int position = (int) animation.getAnimatedValue();
				ToggleLog.d("position", "position=" + position);
				pointPosition = position;
				// Red heading right means RED_TO_GREEN, green heading left means GREEN_TO_RED, and
				// any other case means NO_CHANGE.
				if (first) {
					first = false;
					startTime = System.currentTimeMillis();
					curTime = startTime;
					if (COLOR_POINT == Color.RED) {
						if (end == maxPosition) {
							whatToDo = RED_TO_GREEN;
						} else {
							whatToDo = NO_CHANGE;
						}
					} else if (COLOR_POINT == Color.GREEN) {
						if (end == maxPosition) {
							whatToDo = NO_CHANGE;
						} else {
							whatToDo = GREEN_TO_RED;
						}
					}
				} else {
					curTime = System.currentTimeMillis();
				}

				if (curTime != startTime && whatToDo != NO_CHANGE) {
					dTime = curTime - startTime;
					// Fraction of the 600 ms elapsed. After 300 ms, a is 0.5, so g becomes 128 and
					// r becomes 127 when fading to green.
					float a = (float) dTime / (float) animDur;
					//按经过的时间在红绿之间渐变
					int r, g, b = 0;
					if (whatToDo == RED_TO_GREEN) {
						g = (int) (a * 255 + 0.5);
						r = 255 - g;
					} else {
						r = (int) (a * 255 + 0.5);
						g = 255 - r;
					}
					COLOR_POINT = Color.argb(255, r, g, b);
				} else if (curTime == startTime && whatToDo != NO_CHANGE) {
					if (whatToDo == RED_TO_GREEN) {
						COLOR_POINT = Color.RED;
					} else {
						COLOR_POINT = Color.GREEN;
					}
				}

				// The last frame snaps the colour to pure green or red, whatever the blend
				// reached.
				if (position == end && end == maxPosition) {
					COLOR_POINT = Color.GREEN;
				} else if (position == end && end == 0) {
					COLOR_POINT = Color.RED;
				}
				if (position == end) {
					// Rearms the first-frame logic for the next animation.
					first = true;
				}
				invalidate();
			}
		});

		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				animGoing = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animGoing = false;
				if (listener != null) {
					// No callback fires when the knob returns to the side it started from.
					if (whatToDo!=NO_CHANGE){
						if (end==0){
							listener.close();
						}else {
							listener.open();
						}
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		valueAnimator.start();
	}

	public void setOnToggleChangeListener(OnToggleChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the knob only if called before the first draw, since the init block is the only code
	 * that reads open.
	 */
	public void setOpen(boolean open) {
		this.open = open;
		invalidate();
	}

	public interface OnToggleChangeListener {
		void open();

		void close();
	}
}
