/*
 * Turns a short, still tap over the video into a new selection box that is positioned around the
 * tap, recorded in the activity's rectViews list and added to its frame view. The outer onTouch
 * only records the press on DOWN and decides on UP; after that, every box has its own listeners,
 * so later drags and resizes never pass through the outer handler. All bounds come from state the
 * activity shares with these listeners: videoRect, frameRect, horizontalMargin, verticalMargin and
 * minVideoWidth/minVideoHeight. While llAction is visible, which the panel show listener causes
 * and the panel hide listener ends, every touch here is swallowed and no box can be added.
 */
package com.zalvitro.videoeditor.ui.video;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvitro.videoeditor.databinding.RectViewBinding;

import unnamed.RectRemoveClickListener;

/**
 * Touch handler for adding rectangles. A quick tap within the video's vertical range adds a
 * selection rectangle centred on the tap. The rectangle gets handlers to drag it, to toggle its
 * close button, and to resize it from each of its four corners.
 */
class VideoEraseAddRectTouchListener implements View.OnTouchListener {

    /**
     * Raw screen position and time of the last ACTION_DOWN. ACTION_UP compares against them to
     * tell a tap from a drag.
     */
    public int downX;
    /**
     * downY is the value tested against videoRect's top and bottom on UP. downX is never
     * range-checked and relies on the clamp applied when the box is placed.
     */
    public int downY;
    /**
     * Wall-clock milliseconds taken on DOWN. UP reads the same clock, so the difference is the
     * time between the two handler calls.
     */
    public long downTime;
    /**
     * Supplies the binding, the geometry rectangles, the margins, the minimum box size and the
     * rectViews list. Every event reads them fresh, so changes the activity makes to them apply to
     * the next touch.
     */
    public final com.zalvitro.videoeditor.ui.video.VideoEraseAct activity;

    /**
     * Stores the reference only. No view is touched until the first event arrives.
     */
    public VideoEraseAddRectTouchListener(com.zalvitro.videoeditor.ui.video.VideoEraseAct activity) {
        this.activity = activity;
    }

    /**
     * Called for each touch on the view this listener is attached to. DOWN only records the press
     * and UP decides whether a box is added. Other actions leave all state unchanged and reach the
     * final return.
     */
    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // No rectangles can be added while the processed result is shown. Returning true still
        // consumes the event.
        if (com.zalvitro.videoeditor.utils.ViewUtils.isVisible(activity.binding.llAction)) {
            return true;
        }

        // Only DOWN and UP have cases. MOVE and CANCEL fall through, so a cancelled press keeps
        // its old down values until the next DOWN overwrites them.
        switch (event.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // 记录按下的位置和时间
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Paired with the same clock read on UP to apply the 500 ms limit.
                downTime = System.currentTimeMillis();
                break;
            // Nothing is created before this point, so a gesture that never reaches UP adds no
            // box.
            case android.view.MotionEvent.ACTION_UP:
                // 超出视频边界不能添加遮罩框
                if (downY < activity.videoRect.top || downY > activity.videoRect.bottom) {
                    // Only the press point is tested, and only vertically. A tap left or right of
                    // the video still passes and is handled by the horizontal clamp below.
                    return true;
                }

                // Movement is the difference between the truncated DOWN and UP positions only. A
                // drag that comes back to the exact starting pixel before release still counts as
                // a tap.
                int distanceX = (int) event.getRawX() - downX;
                int distanceY = (int) event.getRawY() - downY;
                // Example: DOWN at 1000 ms and UP at 1350 ms gives 350, which passes the 500 ms
                // limit.
                long dTime = System.currentTimeMillis() - downTime;

                // A tap means under 500 ms with zero movement after truncation to int. Any drift
                // of one pixel counts as a drag and adds nothing.
                if (dTime < 500 && distanceX == 0 && distanceY == 0) {
                    // 是单击事件，添加 矩形框
                    int x = downX, y = downY - activity.frameRect.top;

                    // 创建选择框，并以点击位置为中心
                    RectViewBinding rectBinding = RectViewBinding.inflate(activity.getLayoutInflater(), activity.binding.frame, false);
                    // Centres the box on the tap using minVideoWidth as its width. It then clamps
                    // the left edge between videoRect.left − horizontalMargin and videoRect.right
                    // − horizontalMargin − minVideoWidth. Example: videoRect 0..1080, margin 45,
                    // width 270, tap at x = 20 gives −115, which clamps to −45.
                    rectBinding.getRoot().setX(com.zalvitro.videoeditor.utils.Utils.clamp(x - activity.minVideoWidth / 2, activity.videoRect.left - activity.horizontalMargin, activity.videoRect.right - (activity.horizontalMargin + activity.minVideoWidth)));
                    // Same rule vertically, in frame-relative units. Top from videoRect.top −
                    // frameRect.top − verticalMargin, bottom limit shrinks by margin and
                    // minVideoHeight.
                    rectBinding.getRoot().setY(com.zalvitro.videoeditor.utils.Utils.clamp(y - activity.minVideoHeight / 2, activity.videoRect.top - activity.frameRect.top - activity.verticalMargin, activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - activity.minVideoHeight));

                    // 设置 移动 和 缩放、点击 的 事件

                    // 移动
                    rectBinding.flRect.setOnTouchListener(new android.view.View.OnTouchListener() {
                        // Per-box gesture state. Each box gets its own instance of this listener,
                        // so dragging one box never disturbs another box's saved positions.
                        private int lastX;
                        private int lastY;
                        // These shadow the outer listener's downX and downY, so this handler never
                        // reads or changes the add-box press state.
                        private int downX;
                        private int downY;
                        // Wall-clock time of this box's press, compared on UP against the same 500
                        // ms limit.
                        private long pressTime;
                        // Kept as fields but reassigned on every MOVE before they are read, so no
                        // value carries over between events.
                        private int deltaX;
                        private int deltaY;

                        @Override
                        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                            // DOWN seeds both position pairs, MOVE drags the box, and UP either
                            // ends the drag or toggles the close button.
                            switch (event.getActionMasked()) {
                                case android.view.MotionEvent.ACTION_DOWN:
                                    // lastX and lastY track the previous event for incremental
                                    // deltas. downX and downY keep the press point for tap
                                    // detection.
                                    lastX = (int) event.getRawX();
                                    // Recorded separately from lastX, because lastX moves with
                                    // each MOVE while this value must stay at the press point.
                                    downX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    downY = (int) event.getRawY();
                                    pressTime = System.currentTimeMillis();
                                    break;
                                // Each MOVE shifts the whole box root. flRect is only the surface
                                // that receives the touch.
                                case android.view.MotionEvent.ACTION_MOVE:
                                    int currentX = (int) event.getRawX();
                                    int currentY = (int) event.getRawY();

                                    // Per-event delta. A finger moving from 500 to 530 in one
                                    // event shifts the box 30 px right, subject to the clamp.
                                    deltaX = currentX - lastX;
                                    deltaY = currentY - lastY;

                                    // getX is truncated to int before the delta is added, so
                                    // sub-pixel offsets are dropped on each move. The upper bound
                                    // uses v.getWidth(), i.e. flRect's width.
                                    rectBinding.getRoot().setX(com.zalvitro.videoeditor.utils.Utils.clamp(((int) (rectBinding.getRoot().getX()) + deltaX), activity.videoRect.left - activity.horizontalMargin, activity.videoRect.right - (activity.horizontalMargin + v.getWidth())));
                                    // The vertical bound is frame-relative and uses flRect's
                                    // height. With videoRect 300..900, frameRect.top 100, margin
                                    // 45 and a 200 px flRect, Y stays within 155..555.
                                    rectBinding.getRoot().setY(com.zalvitro.videoeditor.utils.Utils.clamp(((int) (rectBinding.getRoot().getY()) + deltaY), activity.videoRect.top - activity.frameRect.top - activity.verticalMargin, activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - v.getHeight()));

                                    // Updated even when the clamp blocked the move, so the box
                                    // does not jump once the finger returns inside the range.
                                    lastX = currentX;
                                    lastY = currentY;
                                    break;
                                case android.view.MotionEvent.ACTION_UP:
                                    // The float difference is truncated toward zero, so any drift
                                    // under one pixel in either direction from the truncated press
                                    // point still reads as zero.
                                    int distanceX = (int) (event.getRawX() - downX);
                                    int distanceY = (int) (event.getRawY() - downY);
                                    // Measured from pressTime, so a long hold without movement is
                                    // not treated as a tap.
                                    long dTime = System.currentTimeMillis() - pressTime;
                                    // Same 500 ms, zero-movement rule as adding a box.
                                    if (dTime < 500 && distanceX == 0 && distanceY == 0) {
                                        // 是点击事件，显示/隐藏 关闭按钮
                                        android.widget.ImageView ivClose = rectBinding.ivClose;
                                        // The close button alternates on each tap; a second tap
                                        // hides it again.
                                        if (com.zalvitro.videoeditor.utils.ViewUtils.isVisible(ivClose)) {
                                            // GONE rather than INVISIBLE, so the hidden close
                                            // button takes no layout space inside the box.
                                            ivClose.setVisibility(android.view.View.GONE);
                                        } else {
                                            ivClose.setVisibility(android.view.View.VISIBLE);
                                        }
                                    }
                                    // A drag ends here with no extra step, because the position
                                    // was already applied on each MOVE.
                                    break;
                            }
                            // Returning true keeps MOVE and UP for this gesture coming to this
                            // listener.
                            return true;
                        }
                    });

                    // 绑定 点击关闭事件
                    rectBinding.ivClose.setOnClickListener(new RectRemoveClickListener(activity, rectBinding));

                    // 拉伸、缩放
                    // 上-左
                    FrameLayout root1 = rectBinding.getRoot();
                    // Each corner handle gets its own anonymous listener built with the same
                    // resize body and its own edgeMode. The handle, its parent and the box root
                    // are captured once, when the listener is created.
                    ImageView ivTopS = rectBinding.ivTopS;
                    // A touch listener rather than a click listener, because the resize needs
                    // every MOVE delta.
                    ivTopS.setOnTouchListener(new android.view.View.OnTouchListener() {
                        private final android.view.View parentView;
                        // parentView is the handle's parent; its LayoutParams width and height are
                        // the box size. rootView is the outer FrameLayout that gets repositioned.
                        private final int edgeMode;
                        // The outer box whose X and Y change when a top or left edge moves. Its
                        // size is never set here.
                        private final FrameLayout rootView;
                        // Cached at construction, so every resize edits this same object. Its
                        // width and height are also the values the 100..700 position gates read.
                        private final FrameLayout.LayoutParams parentParams;
                        // Previous raw position, set on DOWN and after each MOVE. Deltas are
                        // therefore per event, not measured from the press.
                        private int lastX, lastY;

                        {
                            // Selects the top-left branch of the switch below, so both X and Y of
                            // the root may move.
                            edgeMode = 1;
                            // Read while the listener is built, after inflation. The cast on the
                            // next line requires this parent to carry FrameLayout.LayoutParams, or
                            // a ClassCastException is thrown.
                            parentView = (View) ivTopS.getParent();
                            parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                            rootView = root1;
                        }

                        @Override
                        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                            // Only DOWN and MOVE have cases. UP and CANCEL need no step, because
                            // size and position were already applied on each MOVE.
                            switch (event.getActionMasked()) {
                                case android.view.MotionEvent.ACTION_DOWN:
                                    // Seeds the first MOVE delta. Without a DOWN on this handle,
                                    // the first delta would be measured from the previous
                                    // gesture's last point.
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    break;
                                case android.view.MotionEvent.ACTION_MOVE:
                                    // 位置信息
                                    int currentX = (int) event.getRawX();
                                    int currentY = (int) event.getRawY();
                                    // Example: lastX 400 and currentX 380 give deltaX −20, a move
                                    // of 20 px to the left.
                                    int deltaX = currentX - lastX;
                                    int deltaY = currentY - lastY;
                                    // Reused twice: first as candidate root positions inside the
                                    // switch, then as candidate box sizes after it.
                                    int newX, newY;
                                    // Set only in the branches that test them. They decide whether
                                    // the root may move, not whether the size may change.
                                    boolean overflow_x, overflow_y;
                                    switch (edgeMode) {
                                        // Top-left handle. The root moves with the finger and both
                                        // deltas are negated, so the size grows by as much as the
                                        // corner moved outward and the opposite corner stays
                                        // fixed. Example: dragging 20 px left moves x by −20 and
                                        // adds 20 to the width.
                                        case 1: // 上-左
                                            // Candidate left edge: the root's X truncated to int
                                            // plus this event's delta.
                                            newX = (int) rootView.getX() + deltaX;
                                            // overflow_x is true when the new left edge falls
                                            // outside the range used when the box was placed,
                                            // measured with the box's current width.
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            // Position changes only while the width is strictly
                                            // between 100 and 700. At a limit the box stays put
                                            // instead of sliding while the size clamp holds it.
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            // Negated only after the position test. A 20 px move
                                            // to the right becomes −20, so the width shrinks as
                                            // the left edge comes in.
                                            deltaX = -deltaX;
                                            newY = (int) rootView.getY() + deltaY;
                                            // Vertical bounds are frame-relative, as in the
                                            // placement clamp. With videoRect 300..900,
                                            // frameRect.top 100, margin 45 and height 300, newY
                                            // must lie in 155..455.
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            // Same rule vertically, gated on height being strictly
                                            // between 100 and 700.
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            // Moving the top edge down by 10 becomes −10 here, so
                                            // the height drops by 10 while the bottom edge stays
                                            // put.
                                            deltaY = -deltaY;
                                            break;
                                        case 2: // 上-右
                                            // 右边调整大小不需要调整横向位置
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 3: // 下-左
                                            // 下边调整大小不需要调整纵向位置
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            break;
                                        case 4: // 下-右，只调整大小
                                            break;
                                    }

                                    // 设置宽度
                                    newX = parentParams.width + deltaX;
                                    newY = parentParams.height + deltaY;
                                    // A fresh two-element array on each MOVE, filled with the
                                    // box's window x and y.
                                    int[] parentLocation = new int[2];
                                    // Window rectangle of the box. Growth is applied only while
                                    // its right or bottom edge plus the delta stays within
                                    // videoRect's right or bottom.
                                    parentView.getLocationInWindow(parentLocation);
                                    // 计算位置信息
                                    Rect rect = new Rect(
                                            parentLocation[0],
                                            parentLocation[1],
                                            parentLocation[0] + parentView.getWidth(),
                                            parentLocation[1] + parentView.getHeight()
                                    );
                                    // Uses <= here. With videoRect.right 1080 and the box's right
                                    // edge at 1060, a delta of 20 is still applied.
                                    if (rect.right + deltaX <= activity.videoRect.right) {
                                        // Size is limited to 100..700 pixels. Example: width 690
                                        // plus 30 becomes 700.
                                        parentParams.width = com.zalvitro.videoeditor.utils.Utils.clamp(newX, 100, 700);
                                    }
                                    if (rect.bottom + deltaY <= activity.videoRect.bottom) {
                                        // Same 100..700 clamp for height. A height of 120 with
                                        // deltaY −40 gives 80, which clamps to 100.
                                        parentParams.height = com.zalvitro.videoeditor.utils.Utils.clamp(newY, 100, 700);
                                    }
                                    // Re-applies the modified params so the new size is laid out.
                                    parentView.setLayoutParams(parentParams);

                                    // Updated even when the resize was blocked, so the next delta
                                    // is measured from this event.
                                    lastX = currentX;
                                    lastY = currentY;
                                    break;
                            }

                            // Consuming DOWN keeps MOVE events coming to this handle.
                            return true;
                        }
                    });

                    // 上-右
                    FrameLayout root2 = rectBinding.getRoot();
                    // Captured in a local so the anonymous listener's initializer can reach it.
                    // Its parent is read there once and then reused for the life of the box.
                    ImageView ivTopE = rectBinding.ivTopE;
                    // Top-right handle, edgeMode 2. Only the top edge moves with Y, while the
                    // width follows deltaX directly, so the right edge tracks the finger.
                    ivTopE.setOnTouchListener(new android.view.View.OnTouchListener() {
                        // Same kind of per-handle state as the top-left listener. It is held
                        // separately, so each handle keeps its own last position.
                        private final android.view.View parentView;
                        private final int edgeMode;
                        private final FrameLayout rootView;
                        private final FrameLayout.LayoutParams parentParams;
                        private int lastX, lastY;

                        {
                            // Picks the case-2 branch below. Y may move with the top edge, but
                            // this handle never sets the root's X.
                            edgeMode = 2;
                            // The same parent as the other handles of this box, so every handle
                            // edits one shared LayoutParams object.
                            parentView = (View) ivTopE.getParent();
                            parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                            rootView = root2;
                        }

                        @Override
                        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case android.view.MotionEvent.ACTION_DOWN:
                                    // The DOWN position seeds the delta for the first MOVE on this
                                    // handle.
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    break;
                                case android.view.MotionEvent.ACTION_MOVE:
                                    // 位置信息
                                    int currentX = (int) event.getRawX();
                                    int currentY = (int) event.getRawY();
                                    int deltaX = currentX - lastX;
                                    int deltaY = currentY - lastY;
                                    int newX, newY;
                                    boolean overflow_x, overflow_y;
                                    // Dispatches on edgeMode, which is 2 for this listener.
                                    switch (edgeMode) {
                                        case 1: // 上-左
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 2: // 上-右
                                            // 右边调整大小不需要调整横向位置
                                            newY = (int) rootView.getY() + deltaY;
                                            // The new top must stay inside the same frame-relative
                                            // band used at placement, measured with the box's
                                            // current height.
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            // Moving the top up by 15 gives deltaY −15, which is
                                            // negated to +15, so the height grows by 15 while the
                                            // bottom stays in place.
                                            deltaY = -deltaY;
                                            break;
                                        case 3: // 下-左
                                            // 下边调整大小不需要调整纵向位置
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            break;
                                        case 4: // 下-右，只调整大小
                                            break;
                                    }

                                    // 设置宽度
                                    newX = parentParams.width + deltaX;
                                    newY = parentParams.height + deltaY;
                                    int[] parentLocation = new int[2];
                                    // Reads the box's window position so its right and bottom
                                    // edges can be checked against videoRect.
                                    parentView.getLocationInWindow(parentLocation);
                                    // 计算位置信息
                                    Rect rect = new Rect(
                                            parentLocation[0],
                                            parentLocation[1],
                                            parentLocation[0] + parentView.getWidth(),
                                            parentLocation[1] + parentView.getHeight()
                                    );
                                    // Width grows only while the right edge plus the delta stays
                                    // left of videoRect.right.
                                    if (rect.right + deltaX < activity.videoRect.right) {
                                        // Width 650 dragged right by 80 gives 730, which clamps to
                                        // 700.
                                        parentParams.width = com.zalvitro.videoeditor.utils.Utils.clamp(newX, 100, 700);
                                    }
                                    // Height uses the negated deltaY from case 2, so this test
                                    // adds the growth from the top edge to the bottom coordinate.
                                    if (rect.bottom + deltaY <= activity.videoRect.bottom) {
                                        parentParams.height = com.zalvitro.videoeditor.utils.Utils.clamp(newY, 100, 700);
                                    }
                                    // Writes back the shared params object, applying both the
                                    // width and the height in a single call.
                                    parentView.setLayoutParams(parentParams);

                                    // Advanced even when the size was held by a limit, so a
                                    // blocked move is not applied later in one jump.
                                    lastX = currentX;
                                    lastY = currentY;
                                    break;
                            }

                            // Consuming every event keeps the rest of the gesture on this handle.
                            return true;
                        }
                    });

                    // 下-左
                    FrameLayout root3 = rectBinding.getRoot();
                    // Captured in a local for the anonymous listener's initializer, as with the
                    // other corners.
                    ImageView ivBotS = rectBinding.ivBotS;
                    // Bottom-left handle, edgeMode 3. X moves and deltaX is negated, while the
                    // height follows deltaY directly.
                    ivBotS.setOnTouchListener(new android.view.View.OnTouchListener() {
                        // Per-handle copies of the parent, the params, the root and the last
                        // position.
                        private final android.view.View parentView;
                        private final int edgeMode;
                        private final FrameLayout rootView;
                        private final FrameLayout.LayoutParams parentParams;
                        private int lastX, lastY;

                        {
                            // Picks the case-3 branch below. X may move with the left edge, but
                            // this handle never sets the root's Y.
                            edgeMode = 3;
                            // The box view is read from the handle's parent when the listener is
                            // built.
                            parentView = (View) ivBotS.getParent();
                            parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                            rootView = root3;
                        }

                        @Override
                        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case android.view.MotionEvent.ACTION_DOWN:
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    break;
                                case android.view.MotionEvent.ACTION_MOVE:
                                    // 位置信息
                                    int currentX = (int) event.getRawX();
                                    int currentY = (int) event.getRawY();
                                    int deltaX = currentX - lastX;
                                    int deltaY = currentY - lastY;
                                    int newX, newY;
                                    boolean overflow_x, overflow_y;
                                    // Dispatches on edgeMode, which is 3 for this listener.
                                    switch (edgeMode) {
                                        case 1: // 上-左
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 2: // 上-右
                                            // 右边调整大小不需要调整横向位置
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 3: // 下-左
                                            // 下边调整大小不需要调整纵向位置
                                            newX = (int) rootView.getX() + deltaX;
                                            // The new left edge must stay within videoRect.left −
                                            // horizontalMargin up to videoRect.right −
                                            // horizontalMargin − current width.
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            // Moving left by 30 gives −30, negated to +30, so the
                                            // width grows by 30 as the root shifts left by 30.
                                            deltaX = -deltaX;
                                            break;
                                        case 4: // 下-右，只调整大小
                                            break;
                                    }

                                    // 设置宽度
                                    newX = parentParams.width + deltaX;
                                    // The height follows deltaY directly, so dragging the bottom
                                    // edge down by 40 adds 40 before the clamp.
                                    newY = parentParams.height + deltaY;
                                    int[] parentLocation = new int[2];
                                    // Window coordinates are read after any setX made above during
                                    // this same event.
                                    parentView.getLocationInWindow(parentLocation);
                                    // 计算位置信息
                                    Rect rect = new Rect(
                                            parentLocation[0],
                                            parentLocation[1],
                                            parentLocation[0] + parentView.getWidth(),
                                            parentLocation[1] + parentView.getHeight()
                                    );
                                    // Same edge limits and 100..700 clamp as the other corners.
                                    if (rect.right + deltaX <= activity.videoRect.right) {
                                        // Width is clamped to 100..700. Example: 110 with deltaX
                                        // −30 gives 80, which clamps to 100.
                                        parentParams.width = com.zalvitro.videoeditor.utils.Utils.clamp(newX, 100, 700);
                                    }
                                    // Uses a strict < here. With videoRect.bottom 900, a bottom
                                    // edge at 880 and deltaY 20, the sum is 900 and the height is
                                    // left unchanged.
                                    if (rect.bottom + deltaY < activity.videoRect.bottom) {
                                        parentParams.height = com.zalvitro.videoeditor.utils.Utils.clamp(newY, 100, 700);
                                    }
                                    // Applies the updated params to the box view.
                                    parentView.setLayoutParams(parentParams);

                                    // Stored even when neither dimension changed, so the next
                                    // delta starts from this event.
                                    lastX = currentX;
                                    lastY = currentY;
                                    break;
                            }

                            // Returning true keeps MOVE events coming to this handle for the whole
                            // drag.
                            return true;
                        }
                    });

                    // 下-右
                    FrameLayout root4 = rectBinding.getRoot();
                    // Captured for the anonymous listener below. Its root is stored but never
                    // repositioned, because case 4 leaves both coordinates alone.
                    ImageView ivBotE = rectBinding.ivBotE;
                    // Bottom-right handle, edgeMode 4. The box is never repositioned; width and
                    // height both follow the finger directly.
                    ivBotE.setOnTouchListener(new android.view.View.OnTouchListener() {
                        // Per-handle state for the bottom-right corner, separate from the other
                        // three handles.
                        private final android.view.View parentView;
                        private final int edgeMode;
                        private final FrameLayout rootView;
                        private final FrameLayout.LayoutParams parentParams;
                        private int lastX, lastY;

                        {
                            // Picks case 4 below, which changes no position, so only the size step
                            // applies.
                            edgeMode = 4;
                            // The parent is the box view whose LayoutParams hold the size.
                            parentView = (View) ivBotE.getParent();
                            parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                            rootView = root4;
                        }

                        @Override
                        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case android.view.MotionEvent.ACTION_DOWN:
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    break;
                                case android.view.MotionEvent.ACTION_MOVE:
                                    // 位置信息
                                    int currentX = (int) event.getRawX();
                                    int currentY = (int) event.getRawY();
                                    int deltaX = currentX - lastX;
                                    int deltaY = currentY - lastY;
                                    int newX, newY;
                                    boolean overflow_x, overflow_y;
                                    // Dispatches on edgeMode, which is 4 for this listener. Both
                                    // deltas reach the size step unchanged.
                                    switch (edgeMode) {
                                        case 1: // 上-左
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 2: // 上-右
                                            // 右边调整大小不需要调整横向位置
                                            newY = (int) rootView.getY() + deltaY;
                                            overflow_y = !(newY >= activity.videoRect.top - activity.frameRect.top - activity.verticalMargin && newY <= activity.videoRect.bottom - activity.frameRect.top - activity.verticalMargin - parentView.getHeight());
                                            if (parentParams.height > 100 && parentParams.height < 700 && !overflow_y) {
                                                rootView.setY(newY);
                                            }
                                            deltaY = -deltaY;
                                            break;
                                        case 3: // 下-左
                                            // 下边调整大小不需要调整纵向位置
                                            newX = (int) rootView.getX() + deltaX;
                                            overflow_x = !(newX >= activity.videoRect.left - activity.horizontalMargin && newX <= activity.videoRect.right - (activity.horizontalMargin + parentView.getWidth()));
                                            if (parentParams.width > 100 && parentParams.width < 700 && !overflow_x) {
                                                rootView.setX(newX);
                                            }
                                            deltaX = -deltaX;
                                            break;
                                        // Neither delta is negated here, so moving right or down
                                        // grows the box and moving left or up shrinks it.
                                        case 4: // 下-右，只调整大小
                                            break;
                                    }

                                    // 设置宽度
                                    newX = parentParams.width + deltaX;
                                    // The height takes deltaY as is. A 60 px move up on a 150 px
                                    // box gives 90, which clamps to 100.
                                    newY = parentParams.height + deltaY;
                                    int[] parentLocation = new int[2];
                                    // The window position gives the right and bottom edges tested
                                    // against videoRect.
                                    parentView.getLocationInWindow(parentLocation);
                                    // 计算位置信息
                                    Rect rect = new Rect(
                                            parentLocation[0],
                                            parentLocation[1],
                                            parentLocation[0] + parentView.getWidth(),
                                            parentLocation[1] + parentView.getHeight()
                                    );
                                    // Growth stops once the right or bottom edge would reach the
                                    // video's edge.
                                    if (rect.right + deltaX < activity.videoRect.right) {
                                        // Applied only when the right edge plus the delta stays
                                        // strictly left of videoRect.right.
                                        parentParams.width = com.zalvitro.videoeditor.utils.Utils.clamp(newX, 100, 700);
                                    }
                                    // The same strict test for the bottom edge against
                                    // videoRect.bottom.
                                    if (rect.bottom + deltaY < activity.videoRect.bottom) {
                                        parentParams.height = com.zalvitro.videoeditor.utils.Utils.clamp(newY, 100, 700);
                                    }
                                    // Pushes the new size to the box view.
                                    parentView.setLayoutParams(parentParams);

                                    // Advanced on every MOVE, whether or not the size changed.
                                    lastX = currentX;
                                    lastY = currentY;
                                    break;
                            }

                            // Consuming events on this handle keeps the gesture from reaching
                            // other listeners on the box.
                            return true;
                        }
                    });

                    // 添加到选择框集合中
                    activity.rectViews.add(rectBinding);
                    // 在 frame 中绘制 矩形框
                    activity.binding.frame.addView(rectBinding.getRoot());
                }
                // A gesture that failed the tap test ends here without creating any view.
                break;
        }
        // Always true, so this listener keeps receiving MOVE and UP after DOWN.
        return true;
    }

}
