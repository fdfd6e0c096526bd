/*
 * Turns an image view into a drawing surface. With an active tool, finger drags become stroke or
 * shape outlines. Separately managed entities can be added, selected, moved and reordered. Every
 * touch enters through touchListener, which either routes it to the handler for toolType or, with
 * no tool, feeds it to four gesture detectors. Each tool handler goes through handleTouchPhases,
 * which keeps start, current and end coordinates in shared fields, and its ACTION_UP hook stores a
 * copy of the shared path as a PathShape on undoStack. onDraw paints committed strokes, then the
 * live preview, then entities, and undo and redo move both strokes and entities between the two
 * stacks.
 */
package pl.elrono.drawly.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import no.sylador.R
import pl.elrono.drawly.gesture.MoveGestureDetector
import pl.elrono.drawly.gesture.RotateGestureDetector
import pl.elrono.drawly.utils.degreesToRadians
import pl.elrono.drawly.widget.entity.Entity
import pl.elrono.drawly.widget.entity.PathShape
import pl.elrono.drawly.widget.entity.Shape

@Suppress("unused")
class Drawly @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
  /**
   * Ordered oldest to newest, so the last element is what undo takes next. It holds committed
   * PathShape strokes and added entities alike, but drawStrokes paints only the PathShape items.
   */
  private val undoStack = ArrayList<Shape>()
  /**
   * Filled by undo and emptied by redo. Every finished tool gesture clears it, so a new stroke
   * discards anything that could have been redone.
   */
  private val redoStack = ArrayList<Shape>()

  /**
   * Scratch buffer shared by the live preview and the commit step. Handlers build the shape here,
   * store Path(path) as a copy, then reset it, so a stored stroke is not altered when the buffer
   * is reused.
   */
  private val path = Path()
  /**
   * Preview rectangle for the RECTANGLE tool. It is set to -1 on all sides after each commit.
   */
  private val rect = RectF()

  /**
   * True between ACTION_DOWN and ACTION_UP, and drawCurrentShape draws a preview only while it is
   * set.
   */
  private var drawing = false
  /**
   * These coordinates hold -1 when no gesture is in progress. handleTouchPhases resets them only
   * after the ACTION_UP hook has read them.
   */
  private var currentX = -1f
  private var currentY = -1f
  private var startX = -1f
  private var startY = -1f
  private var endX = -1f
  private var endY = -1f
  /**
   * Distance from the start point to the pointer, recomputed on each ACTION_MOVE and used as the
   * size of circle, triangle and star. Example: start (10, 10) and pointer (13, 14) give 5.
   */
  private var radius = -1f

  /**
   * Null means no drawing tool, and touches then go to the gesture detectors instead. Any
   * assignment, even of the same value, clears the entity selection.
   */
  var toolType: ToolType? = null
    get() = field
    set(value) {
      field = value
      deselectEntity()
    }
  var color: Int = Color.RED
    get() = field
    set(value) {
      field = value
    }
  /**
   * Width of PATH strokes only, since the other tools preview and commit at 8. drawCurrentShape
   * sets the paint width again before each preview anyway.
   */
  var pathBrushSize: Float = 8f
    get() = field
    set(value) {
      field = value
      paint.strokeWidth = value
    }
  var selectedShapesTool: ToolType = ToolType.CIRCLE
    get() = field
    set(value) {
      field = value
    }
  var selectedArrowTool: ToolType = ToolType.ARROW
    get() = field
    set(value) {
      field = value
    }

  /**
   * drawStrokes and drawCurrentShape both use this paint and set color and width before drawing.
   * Its initial width reads pathBrushSize, which is declared above and already holds 8.
   */
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    color = Color.RED
    strokeJoin = Paint.Join.ROUND
    strokeCap = Paint.Cap.ROUND
    strokeWidth = pathBrushSize
  }

  private val entities: MutableList<Entity> = mutableListOf()

  /**
   * Used only to draw the selected entity again in dispatchDraw. An alpha of 38 on the 0–255 scale
   * makes that overlay mostly transparent.
   */
  private val entityPaint = Paint().apply {
    alpha = 38
    isAntiAlias = true
  }

  /**
   * selectEntity keeps each entity's isSelected flag in step with this field.
   */
  var selectedEntity: Entity? = null

  var callback: EventCallback? = null

  private var undoRedoListener: UndoRedoListener? = null

  /**
   * The listener is not told the current state here; it hears only on the next undo, redo, commit
   * or entity change.
   */
  fun setUndoRedoListener(listener: UndoRedoListener) {
    undoRedoListener = listener
  }

  /**
   * Hit tests from the topmost entity down. A hit selects that entity and notifies callback; a
   * miss keeps the current selection and returns false.
   */
  fun selectEntityAt(event: MotionEvent): Boolean {
    val entity = findEntityAt(event.x, event.y)
    return if (entity != null) {
      selectEntity(entity, true)
      true
    } else {
      false
    }
  }

  // brings the selected entity to the front when the event lies inside it
  fun bringSelectedEntityToFront(event: MotionEvent) {
    val entity = selectedEntity
    if (entity != null && entity.containsPoint(PointF(event.x, event.y))) {
      bringEntityToFront(entity)
    }
  }

  /**
   * The entity is removed from undoStack without being pushed onto redoStack, so undo cannot bring
   * back a deleted entity.
   */
  fun deleteSelectedEntity() {
    selectedEntity?.apply {
      entities.remove(this)
      undoStack.remove(this)
      deselectEntity()
      invalidate()
      updateUndoRedoState()
    }
  }

  fun invalidateCanvas() {
    invalidate()
  }

  /**
   * Runs after onDraw, so the selected entity is painted a second time with entityPaint over all
   * strokes and entities.
   */
  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    selectedEntity?.draw(canvas, entityPaint)
  }

  /**
   * Deselects without firing callback, so the overlay is not captured, and the selection stays
   * cleared afterwards. Bitmap.createBitmap rejects a zero width or height, so the view must
   * already be laid out.
   */
  fun getBitmap(): Bitmap {
    selectEntity(null, false)
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(result))
    return result
  }

  /**
   * The call order sets the stacking: committed strokes at the bottom, the in-progress shape above
   * them, and entities on top.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    drawStrokes(canvas)
    drawCurrentShape(canvas)
    drawEntities(canvas)
  }

  /**
   * Going onto undoStack lets undo remove the entity again. The entity ends up selected with
   * callback notified, and redoStack is left untouched.
   */
  fun addEntity(entity: Entity, customX: Float?, customY: Float?) {
    applyEntityStyle(entity)
    placeEntity(entity, customX, customY)
    entities += entity
    undoStack += entity
    updateUndoRedoState()
    selectEntity(entity, true)
  }

  /**
   * Each axis is handled on its own, moving only if the new center stays within 0..width or
   * 0..height. Near an edge the entity can therefore still slide along the other axis. The delta
   * is posted as a fraction of the view size: with width 1000, a delta.x of 50 posts 0.05.
   */
  fun moveSelectedEntity(delta: PointF) {
    val entity = selectedEntity ?: return
    val newX = entity.centerX + delta.x
    val newY = entity.centerY + delta.y
    var invalidated = false
    if (newX >= 0 && newX <= width) {
      entity.layer.postTranslate(delta.x / width, 0f)
      invalidated = true
    }
    if (newY >= 0 && newY <= height) {
      entity.layer.postTranslate(0f, delta.y / height)
      invalidated = true
    }
    if (invalidated) {
      this.invalidateCanvas()
    }
  }

  /**
   * Acts only when something is selected, so no callback fires when there is nothing to clear.
   */
  fun deselectEntity() {
    if (selectedEntity != null) {
      selectEntity(null, true)
    }
  }

  /**
   * Replaces any paint the entity already had with one built from the stroke_size and stroke_color
   * resources.
   */
  private fun applyEntityStyle(entity: Entity) {
    entity.paint = Paint().apply {
      strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_size).toFloat()
      isAntiAlias = true
      color = ContextCompat.getColor(context, R.color.stroke_color)
    }
  }

  /**
   * The custom position is used only when both coordinates are non-null; otherwise the entity is
   * centered. In either case the layer scale is then set to its initial value.
   */
  private fun placeEntity(entity: Entity, customX: Float?, customY: Float?) {
    if (customX != null && customY != null) {
      entity.moveTo(customX, customY)
    } else {
      entity.centerInLayer()
    }
    entity.layer.setScale(entity.layer.initialScale())
  }

  private fun hasActiveTool(): Boolean {
    return toolType != null
  }

  /**
   * Sends both flags on every call, whether or not they changed.
   */
  private fun updateUndoRedoState() {
    undoRedoListener?.onUndoAvailable(undoStack.isNotEmpty())
    undoRedoListener?.onRedoAvailable(redoStack.isNotEmpty())
  }

  /**
   * The line runs to the last ACTION_MOVE position. The wings are placed at the ACTION_UP
   * position, angled by addArrowPath from the start to the end fields.
   */
  private fun handleArrowLineTouch(event: MotionEvent) = handleTouchPhases(event,
    actionDown = {
      path.reset()
      path.moveTo(startX, startY)
    },
    actionUp = {
      path.lineTo(currentX, currentY)
      // place arrow at the end of a path
      addArrowPath(path, endX, endY, tipAngle = 0.5235988f, sidesLen = 50f, lineRotation = 0f)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
    }
  )

  /**
   * Needs no down or move hook. The circle is centered on the touch-down point, uses the radius
   * from the last ACTION_MOVE, and is added only on lift.
   */
  private fun handleCircleTouch(event: MotionEvent) = handleTouchPhases(event,
    actionUp = {
      path.addCircle(startX, startY, radius, Path.Direction.CCW)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
    }
  )

  /**
   * After the end arrowhead is drawn, the pen returns to the start for a second head with
   * lineRotation π, which turns its wings to open toward the end. The line and both heads go into
   * one PathShape.
   */
  private fun handleDoubleArrowLineTouch(event: MotionEvent) =
    handleTouchPhases(event,
      actionDown = {
        path.reset()
        path.moveTo(startX, startY)
      },
      actionUp = {
        path.lineTo(currentX, currentY)
        addArrowPath(path, endX, endY, tipAngle = 0.5235988f, sidesLen = 50f, lineRotation = 0f)
        path.moveTo(startX, startY)
        addArrowPath(path, startX, startY, tipAngle = 0.5235988f, sidesLen = 50f, lineRotation = Math.PI.toFloat())
        undoStack += PathShape(8f, color, Path(path))
        path.reset()
      }
    )

  /**
   * Redraws after every event so the preview follows the finger. With no tool or an unlisted one,
   * nothing is handled and false is returned.
   */
  private fun handleToolTouch(event: MotionEvent): Boolean {
    val handled = when (toolType) {
      ToolType.PATH -> handlePathTouch(event)
      ToolType.RECTANGLE -> handleRectangleTouch(event)
      ToolType.CIRCLE -> handleCircleTouch(event)
      ToolType.TRIANGLE -> handleTriangleTouch(event)
      ToolType.STAR -> handleStarTouch(event)
      ToolType.LINE -> handleLineTouch(event)
      ToolType.ARROW -> handleArrowLineTouch(event)
      ToolType.DOUBLE_ARROW -> handleDoubleArrowLineTouch(event)
      else -> false
    }
    invalidate()
    return handled
  }

  /**
   * While a tool is active, touches only draw and entities cannot be moved. Without a tool, every
   * event goes to all four detectors in turn. Always returning true keeps the rest of each gesture
   * coming to this view.
   */
  private val touchListener = View.OnTouchListener { _, event ->
    if (hasActiveTool()) {
      handleToolTouch(event)
    } else {
      scaleGestureDetector.onTouchEvent(event)
      rotateGestureDetector.onTouchEvent(event)
      moveGestureDetector.onTouchEvent(event)
      gestureDetectorCompat.onTouchEvent(event)
    }
    true
  }

  init {
    // Makes sure onDraw runs, so strokes and entities get painted.
    setWillNotDraw(false)
    setOnTouchListener(touchListener)
    invalidateCanvas()
  }

  /**
   * Lazy, so each detector is created on first touch, after construction has finished. Each
   * listener holds the view only through a WeakReference.
   */
  private val scaleGestureDetector by lazy { ScaleGestureDetector(context, DrawlyPinchListener(WeakReference(this))) }

  private val rotateGestureDetector by lazy { RotateGestureDetector(context, DrawlyScrollListener(WeakReference(this))) }

  private val moveGestureDetector by lazy { MoveGestureDetector(context, DrawlyRotateListener(WeakReference(this))) }

  private val gestureDetectorCompat by lazy { GestureDetectorCompat(context, DrawlyGestureListener(WeakReference(this))) }

  /**
   * Steps sidesLen back from the tip along lineAngle plus tipAngle. Example: lineAngle 0, tip
   * (100, 0), sidesLen 50 and tipAngle t give (100 - 50·cos t, -50·sin t), a point behind the tip.
   */
  private fun arrowWingPlus(
    lineAngle: Float,
    tipOriginX: Float,
    tipOriginY: Float,
    tipAngle: Float,
    sidesLen: Float,
  ): PointF {
    return PointF(
      tipOriginX - sidesLen * cos(lineAngle + tipAngle),
      tipOriginY - sidesLen * sin(lineAngle + tipAngle)
    )
  }

  /**
   * Same construction with tipAngle subtracted, which puts this wing on the other side of the
   * line.
   */
  private fun arrowWingMinus(
    lineAngle: Float,
    tipOriginX: Float,
    tipOriginY: Float,
    tipAngle: Float,
    sidesLen: Float,
  ): PointF {
    return PointF(
      tipOriginX - sidesLen * cos(lineAngle - tipAngle),
      tipOriginY - sidesLen * sin(lineAngle - tipAngle)
    )
  }

  private fun drawEntities(canvas: Canvas) {
    entities.forEach { it.draw(canvas, null) }
  }

  /**
   * Width and color are set before each preview to match what the tool will commit. Triangle and
   * star rebuild the shared path every frame from startX, startY and radius.
   */
  private fun drawCurrentShape(canvas: Canvas) {
    paint.strokeWidth = if (toolType == ToolType.PATH) pathBrushSize else 8f
    paint.color = color
    when (toolType) {
      ToolType.PATH -> if (drawing) {
        canvas.drawPath(path, paint)
      }
      ToolType.RECTANGLE -> if (drawing) {
        canvas.drawRect(rect, paint)
      }
      ToolType.CIRCLE -> if (drawing) {
        canvas.drawCircle(startX, startY, radius, paint)
      }
      ToolType.TRIANGLE -> if (drawing) {
        path.reset()
        addPolygonPath(path, 3, startX, startY, radius, 4.712389f)
        canvas.drawPath(path, paint)
      }
      ToolType.STAR -> if (drawing) {
        path.reset()
        addStarPath(path, 0.31415927f, startX, startY, radius)
        canvas.drawPath(path, paint)
      }
      ToolType.LINE -> if (drawing) {
        canvas.drawLine(startX, startY, currentX, currentY, paint)
      }
      // alpha is the direction from the start to the pointer, so both wings sit behind the pointer
      // end.
      ToolType.ARROW -> if (drawing) {
        canvas.drawLine(startX, startY, currentX, currentY, paint)
        val alpha = atan2(currentY - startY, currentX - startX)
        arrowWingMinus(alpha, currentX, currentY, 0.5235988f, 50f).also { canvas.drawLine(currentX, currentY, it.x, it.y, paint) }
        arrowWingPlus(alpha, currentX, currentY, 0.5235988f, 50f).also { canvas.drawLine(currentX, currentY, it.x, it.y, paint) }
      }
      // At the start end the angle is turned by π, so those wings open toward the pointer.
      ToolType.DOUBLE_ARROW -> if (drawing) {
        canvas.drawLine(startX, startY, currentX, currentY, paint)
        val alpha = atan2(currentY - startY, currentX - startX)
        arrowWingMinus(alpha, currentX, currentY, 0.5235988f, 50f).also { canvas.drawLine(currentX, currentY, it.x, it.y, paint) }
        arrowWingPlus(alpha, currentX, currentY, 0.5235988f, 50f).also { canvas.drawLine(currentX, currentY, it.x, it.y, paint) }
        arrowWingMinus(alpha - Math.PI.toFloat(), startX, startY, 0.5235988f, 50f).also { canvas.drawLine(startX, startY, it.x, it.y, paint) }
        arrowWingPlus(alpha - Math.PI.toFloat(), startX, startY, 0.5235988f, 50f).also { canvas.drawLine(startX, startY, it.x, it.y, paint) }
      }
      else -> {
      }
    }
  }

  /**
   * Entities stored in undoStack are skipped here because drawEntities paints them from entities.
   */
  private fun drawStrokes(canvas: Canvas) {
    undoStack.forEach { stroke ->
      if (stroke is PathShape) {
        paint.color = stroke.color
        paint.strokeWidth = stroke.strokeWidth
        canvas.drawPath(stroke.path, paint)
      }
    }
  }

  /**
   * Searching from the end of the list, which is drawn last, resolves overlapping entities to the
   * one shown on top.
   */
  private fun findEntityAt(
    x: Float,
    y: Float,
  ): Entity? {
    val point = PointF(x, y)
    return entities.asReversed().firstOrNull { entity -> entity.containsPoint(point) }
  }

  /**
   * remove returns false for an entity not in the list, so nothing new is added.
   */
  private fun bringEntityToFront(entity: Entity) {
    if (entities.remove(entity)) {
      entities += entity
      invalidate()
    }
  }

  /**
   * The old flag is cleared before the new one is set, so reselecting the same entity leaves it
   * flagged.
   */
  private fun selectEntity(
    entity: Entity?,
    updateCallback: Boolean,
  ) {
    selectedEntity?.isSelected = false
    entity?.isSelected = true
    selectedEntity = entity
    invalidate()
    if (updateCallback) {
      callback?.onEntitySelected(entity)
    }
  }

  /**
   * Each hook runs after the shared fields are updated for its phase. On ACTION_UP the hook runs
   * before the fields return to -1, so it can still read start, end and radius; redoStack is
   * cleared after it. Other action codes change nothing but still return true.
   */
  private fun handleTouchPhases(
    event: MotionEvent,
    actionDown: (MotionEvent) -> Unit = ::ignoreTouchEvent,
    actionMove: (MotionEvent) -> Unit = ::ignoreTouchEvent,
    actionUp: (MotionEvent) -> Unit = ::ignoreTouchEvent,
  ): Boolean {
    val eventX = event.x
    val eventY = event.y
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        drawing = true
        currentX = eventX
        currentY = eventY
        startX = eventX
        startY = eventY
        actionDown(event)
      }
      MotionEvent.ACTION_MOVE -> {
        currentX = eventX
        currentY = eventY
        radius = sqrt(abs(startX - eventX).pow(2) + abs(startY - currentY).pow(2))
        actionMove(event)
      }
      MotionEvent.ACTION_UP -> {
        endX = eventX
        endY = eventY
        drawing = false
        actionUp(event)
        radius = -1f
        currentX = -1f
        currentY = -1f
        startX = -1f
        startY = -1f
        endX = -1f
        endY = -1f
        redoStack.clear()
        updateUndoRedoState()
      }
    }
    return true
  }

  /**
   * Default for any phase a tool leaves out.
   */
  private fun ignoreTouchEvent(event: MotionEvent) = Unit

  /**
   * Uses the same polygon call and rotation as the triangle preview, so the committed outline
   * matches what was shown.
   */
  private fun handleTriangleTouch(event: MotionEvent) = handleTouchPhases(event,
    actionUp = {
      addPolygonPath(path, 3, startX, startY, radius, 4.712389f)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
    }
  )

  /**
   * Uses the same star call and rotation as the preview.
   */
  private fun handleStarTouch(event: MotionEvent) = handleTouchPhases(event,
    actionUp = {
      addStarPath(path, 0.31415927f, startX, startY, radius)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
    }
  )

  /**
   * Unlike the arrow tools, this line ends at the ACTION_UP position.
   */
  private fun handleLineTouch(event: MotionEvent) = handleTouchPhases(event,
    actionDown = {
      path.reset()
      path.moveTo(startX, startY)
    },
    actionUp = {
      path.lineTo(endX, endY)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
    }
  )

  /**
   * min and max keep the rectangle normalized for any drag direction. Example: start (50, 80) and
   * pointer (20, 100) give left 20, top 80, right 50, bottom 100.
   */
  private fun handleRectangleTouch(event: MotionEvent) = handleTouchPhases(event,
    actionMove = {
      rect.set(
        min(startX, currentX),
        min(startY, currentY),
        max(startX, currentX),
        max(startY, currentY)
      )
    },
    actionUp = {
      path.addRect(rect, Path.Direction.CCW)
      undoStack += PathShape(8f, color, Path(path))
      path.reset()
      rect.set(-1f, -1f, -1f, -1f)
    }
  )

  /**
   * The only tool that commits with pathBrushSize as its width. The outline grows in the shared
   * path across moves and ends with a straight segment to the last position.
   */
  private fun handlePathTouch(event: MotionEvent) = handleTouchPhases(event,
    actionDown = {
      path.reset()
      path.moveTo(startX, startY)
    },
    actionMove = {
      path.quadTo(currentX, currentY, (event.x + currentX) * 0.5f, (event.y + currentY) * 0.5f)
    },
    actionUp = {
      path.lineTo(currentX, currentY)
      undoStack += PathShape(pathBrushSize, color, Path(path))
      path.reset()
    }
  )

  /**
   * An entity is appended to the end of entities, so it is drawn on top, but it is not reselected.
   * Listeners are updated even when the stack is empty.
   */
  fun redo() {
    if (redoStack.isNotEmpty()) {
      val redoItem = redoStack.last()
      if (redoItem is PathShape) {
        undoStack += redoItem
        redoStack.remove(redoItem)
        invalidate()
      } else if (redoItem is Entity) {
        undoStack += redoItem
        redoStack.remove(redoItem)
        entities += redoItem
        invalidate()
      }
    }
    updateUndoRedoState()
  }

  /**
   * For an entity, any current selection is cleared and the entity leaves entities, so it stops
   * being drawn and hit-tested.
   */
  fun undo() {
    if (undoStack.isNotEmpty()) {
      val undoItem = undoStack.last()
      if (undoItem is PathShape) {
        redoStack += undoItem
        undoStack.remove(undoItem)
        invalidate()
      } else if (undoItem is Entity) {
        undoStack.remove(undoItem)
        deselectEntity()
        entities.remove(undoItem)
        redoStack += undoItem
        invalidate()
      }
    }
    updateUndoRedoState()
  }

  /**
   * Only empties the stack and redraws; the undo/redo listener is not called here.
   */
  fun clearRedoStack() {
    redoStack.clear()
    invalidate()
  }

  /**
   * Steps through angles of 360 / sidesCount whole degrees, from 0 through 360, so sidesCount must
   * be non-zero. For 3 the points fall at 0, 120, 240 and 360 degrees plus rotation, and the last
   * repeats the first to close the outline.
   */
  private fun addPolygonPath(
    path: Path,
    sidesCount: Int,
    originX: Float,
    originY: Float,
    radius: Float,
    rotation: Float,
  ) {
    var angle = 0
    path.moveTo(originX + radius * cos(rotation), originY + radius * sin(rotation))
    while (angle <= 360) {
      val rad = degreesToRadians(angle) + rotation
      val x = originX + radius * cos(rad)
      val y = originY + radius * sin(rad)
      path.lineTo(x, y)
      angle += 360 / sidesCount
    }
  }

  /**
   * Places 11 points 36 degrees apart, alternating radius and twice radius and starting with
   * radius. The 11th point is even-indexed and lands back on the first, giving five outer tips.
   */
  private fun addStarPath(
    path: Path,
    rotation: Float,
    originX: Float,
    originY: Float,
    radius: Float,
  ) {
    path.moveTo(originX + radius * cos(rotation), originY + radius * sin(rotation))
    var angle = 0
    var counter = 0
    while (angle <= 360) {
      val rad = if (counter % 2 == 0) radius else radius * 2

      val calcRad = degreesToRadians(angle) + rotation
      val x = originX + rad * cos(calcRad)
      val y = originY + rad * sin(calcRad)
      path.lineTo(x, y)
      angle += 360 / 10
      counter++
    }
  }

  /**
   * The angle always comes from the start and end fields, so endX and endY must be set first, as
   * ACTION_UP does. The pen returns to the tip between the two wings.
   */
  private fun addArrowPath(
    path: Path,
    tipOriginX: Float,
    tipOriginY: Float,
    tipAngle: Float,
    sidesLen: Float,
    lineRotation: Float,
  ) {
    val alpha = atan2(endY - startY, endX - startX) - lineRotation

    val wingMinus = arrowWingMinus(alpha, tipOriginX, tipOriginY, tipAngle, sidesLen)
    path.lineTo(wingMinus.x, wingMinus.y)
    path.moveTo(tipOriginX, tipOriginY)
    val wingPlus = arrowWingPlus(alpha, tipOriginX, tipOriginY, tipAngle, sidesLen)
    path.lineTo(wingPlus.x, wingPlus.y)
  }

}
