/*
 * Lets the user draw freehand paths, shapes, arrows and text on a loaded image, then hands the
 * drawn bitmap to the presenter for saving. The presenter pushes the image in through showBitmap
 * and later reports the saved URI, save state and loading state; the URI and any dismissal go to
 * the host context if it implements ImagePickerListener. Five main toggles choose drawly's tool
 * and which single options panel is shown, while the toolbox slides between 0 and 55dp by
 * translationY. Entity selection and taps come back from drawly through drawlyCallback, and
 * undo/redo availability through the UndoRedoListener methods.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.rtugeek.android.colorseekbar.ColorSeekBar

import kotlinx.android.synthetic.main.fragment_draw_annotations.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.children
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.toMaybe
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpFragment
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.util.view.ToggleAppCompatImageView

import pl.elrono.drawly.layer.LayerState
import pl.elrono.drawly.layer.TextLayer
import pl.elrono.drawly.layer.progressBarValue
import pl.elrono.drawly.widget.EventCallback
import pl.elrono.drawly.widget.ToolType
import pl.elrono.drawly.widget.UndoRedoListener
import pl.elrono.drawly.widget.entity.Entity
import pl.elrono.drawly.widget.entity.TextEntity

/**
 * Acts both as the MVP view the presenter drives and as drawly's UndoRedoListener, so drawly
 * reports undo/redo availability straight to this fragment.
 */
class DrawAnnotationsFragment : MvpFragment<DrawAnnotationsView, EmptyBundle, DrawAnnotationsPresenter>(), DrawAnnotationsView, UndoRedoListener {

    override fun getLayoutResId(): Int = R.layout.fragment_draw_annotations

    override fun inject() {
        App.appComponent.createAttachmentComponent.drawAnnotationsFragmentInjector().inject(this)
    }

    /**
     * Non-null only between onAttach and onDetach, and only when the host context implements
     * ImagePickerListener; every use goes through a safe call, so a plain host just gets no
     * notifications.
     */
    private var callback: ImagePickerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callback = context as? ImagePickerListener
    }

    override fun onDetach() {
        super.onDetach()

        callback = null
    }

    /**
     * Passes the saved image's URI on to the host; nothing happens if no listener is attached.
     */
    override fun showImageUri(uri: Uri) {
        callback?.onImageSelected(uri)
    }

    /**
     * A null bitmap is treated as a failed load and shows the indefinite error snackbar; otherwise
     * the image is set and this fragment is registered again as drawly's undo/redo listener.
     */
    override fun showBitmap(bitmap: Bitmap?) {
        bitmap?.let {
            drawly.setImageBitmap(it)
            drawly.setUndoRedoListener(this)
        } ?: showCouldNotLoadImageError()
    }

    override fun hideToolbar() {
        alerts?.showSnackbar(getString(R.string.error_could_not_save_image))
    }

    /**
     * Read by onPrepareOptionsMenu to enable or disable the save item; only setSaveEnabled writes
     * it.
     */
    var menuEnabled: Boolean = true
        private set

    override fun setSaveEnabled(enabled: Boolean) {
        menuEnabled = enabled
        // Invalidating makes the activity call onPrepareOptionsMenu again; without it the save
        // item would keep its old enabled state.
        activity?.invalidateOptionsMenu()
    }

    override fun setLoading(enabled: Boolean) {
        loader.visibleOrInvisible(enabled)
    }

    /**
     * Drawly calls these two methods; the property setters at the bottom turn each report into the
     * button's enabled flag and alpha.
     */
    override fun onRedoAvailable(enabled: Boolean) {
        redoButtonEnabled = enabled
    }

    override fun onUndoAvailable(enabled: Boolean) {
        undoButtonEnabled = enabled
    }

    private fun applyTextEditVisibility(visible: Boolean) {
        text_edit.visibleOrInvisible(visible)
    }

    private fun applyTextSizeVisibility(visible: Boolean) {
        text_size_seek_bar.visibleOrInvisible(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so the fragment gets onCreateOptionsMenu and the save item appears.
        setHasOptionsMenu(true)

        val appCompatActivity = this.appCompatActivity()
        if (appCompatActivity != null) {
            appCompatActivity.setupToolbarWithUpNavigation(toolbar)
        }

        toolbar.title = getString(R.string.draw_annotations_title)

        // Assigning runs the custom setters, so both buttons start disabled and dimmed to 0.5
        // alpha; the field initialisers alone never touch the buttons.
        undoButtonEnabled = false
        redoButtonEnabled = false

        // Routes entity selection, single taps and double taps on the canvas to drawlyCallback.
        drawly.callback = drawlyCallback
        color_picker.apply {
            setMaxPosition(255)
            setColorSeeds(R.array.media_color_seeds)
            setBarHeight(5f)
            setThumbHeight(30f)
            setBarMargin(10f)
            setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
                override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
                    // Every picked color becomes drawly's drawing color; if a text entity is
                    // selected, its style is recolored too and refresh plus invalidate redraw it
                    // at once.
                    drawly.color = color

                    selectedTextEntity?.let {
                        it.textLayer.style.setColor(color)
                        it.refresh()

                        drawly.invalidate()
                    }
                }
            })
            // position of opaque red on the color bar
            val p = getColorIndexPosition(-0x10000)
            setColorBarPosition(p)
        }

        setupToolbox()
        setupUndoRedo()

        // set default tools
        main_toolbox_panel_gesture.performClick()
        semi_toolbox_panel_arrow?.setChecked(true)
        semi_toolbox_panel_circle?.setChecked(true)
    }

    /**
     * Each main toggle follows one pattern: set drawly's tool, slide the toolbox, uncheck the
     * other main toggles, then show exactly one options panel and hide the other four. The text
     * toggle clears the tool type instead of choosing one.
     */
    private fun setupToolbox() {
        val tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorAccent))

        main_toolbox_panel_text.tintColorOn = tint
        main_toolbox_panel_text.setOnCheckedChangeListener { view, _ ->
            drawly.toolType = null

            val isChecked = (view as ToggleAppCompatImageView).isChecked()
            // A checked toggle flips the toolbox between hidden and shown; an unchecked one only
            // slides it back in if it is hidden. Example: at density 2, hidden is 110px, so
            // translationY 110 is animated to 0.
            val hiddenToolboxPosition = dpToPx(55)
            if (isChecked) {
                toggleToolbox()
            } else if (!isChecked && toolbox.translationY == hiddenToolboxPosition) {
                toggleToolbox()
            }

            uncheckMainPanelExcept(view)

            text_options_container.visibility = View.VISIBLE
            color_picker.visibility = View.INVISIBLE
            brush_size_container.visibility = View.INVISIBLE
            shapes_semi_toolbox_panel.visibility = View.INVISIBLE
            arrows_semi_toolbox_panel.visibility = View.INVISIBLE
        }

        main_toolbox_panel_color.tintColorOn = tint
        main_toolbox_panel_color.setOnCheckedChangeListener { view, _ ->
            val isChecked = (view as ToggleAppCompatImageView).isChecked()
            val hiddenToolboxPosition = dpToPx(55)
            if (isChecked) {
                toggleToolbox()
            } else if (!isChecked && toolbox.translationY == hiddenToolboxPosition) {
                toggleToolbox()
            }

            uncheckMainPanelExcept(view)

            color_picker.visibility = View.VISIBLE
            text_options_container.visibility = View.INVISIBLE
            brush_size_container.visibility = View.INVISIBLE
            shapes_semi_toolbox_panel.visibility = View.INVISIBLE
            arrows_semi_toolbox_panel.visibility = View.INVISIBLE
        }

        main_toolbox_panel_gesture.tintColorOn = tint
        main_toolbox_panel_gesture.setOnCheckedChangeListener { view, _ ->
            drawly.toolType = ToolType.PATH

            val isChecked = (view as ToggleAppCompatImageView).isChecked()
            val hiddenToolboxPosition = dpToPx(55)
            if (isChecked) {
                toggleToolbox()
            } else if (!isChecked && toolbox.translationY == hiddenToolboxPosition) {
                toggleToolbox()
            }

            uncheckMainPanelExcept(view)

            text_options_container.visibility = View.INVISIBLE
            color_picker.visibility = View.INVISIBLE
            brush_size_container.visibility = View.VISIBLE
            shapes_semi_toolbox_panel.visibility = View.INVISIBLE
            arrows_semi_toolbox_panel.visibility = View.INVISIBLE
        }

        main_toolbox_shapes.tintColorOn = tint
        main_toolbox_shapes.setOnCheckedChangeListener { view, _ ->
            drawly.toolType = drawly.selectedShapesTool

            val isChecked = (view as ToggleAppCompatImageView).isChecked()
            val hiddenToolboxPosition = dpToPx(55)
            if (isChecked) {
                toggleToolbox()
            } else if (!isChecked && toolbox.translationY == hiddenToolboxPosition) {
                toggleToolbox()
            }

            uncheckMainPanelExcept(view)

            text_options_container.visibility = View.INVISIBLE
            color_picker.visibility = View.INVISIBLE
            brush_size_container.visibility = View.INVISIBLE
            shapes_semi_toolbox_panel.visibility = View.VISIBLE
            arrows_semi_toolbox_panel.visibility = View.INVISIBLE
        }

        main_toolbox_panel_lines.tintColorOn = tint
        main_toolbox_panel_lines.setOnCheckedChangeListener { view, _ ->
            drawly.toolType = drawly.selectedArrowTool

            val isChecked = (view as ToggleAppCompatImageView).isChecked()
            val hiddenToolboxPosition = dpToPx(55)
            if (isChecked) {
                toggleToolbox()
            } else if (!isChecked && toolbox.translationY == hiddenToolboxPosition) {
                toggleToolbox()
            }

            uncheckMainPanelExcept(view)

            text_options_container.visibility = View.INVISIBLE
            color_picker.visibility = View.INVISIBLE
            brush_size_container.visibility = View.INVISIBLE
            shapes_semi_toolbox_panel.visibility = View.INVISIBLE
            arrows_semi_toolbox_panel.visibility = View.VISIBLE
        }

        // Edits the selected text entity as existing text, so Cancel in the dialog keeps the
        // entity.
        text_edit.setOnClickListener {
            showSelectedTextEditor(false)
        }

        text_add.setOnClickListener {
            // Null coordinates make addTextAt move the new text toward the top rather than place
            // it at a tap.
            addTextAt(getString(R.string.draw_annotations_text_default), null, null)
        }

        text_size_seek_bar.apply {
            // Progress runs from 0 to 32, and the text size is progress ×
            // TextLayer.Defaults.stepSize, so progress 10 gives ten steps. The bar only changes
            // something while a text entity is selected.
            max = 32
            setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    selectedTextEntity?.let {
                        val textSize = progress * TextLayer.Defaults.stepSize
                        it.textLayer.style.setTextSize(textSize)
                        it.refresh()

                        drawly.invalidate()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }

        brush_size_small.setOnClickListener {
            // Steps the bar by 2 in either direction; SeekBar clamps the result to 0..max and then
            // fires onProgressChanged, which updates the brush size.
            brush_size_seek_bar.incrementProgressBy(-2)
        }

        brush_size_big.setOnClickListener {
            brush_size_seek_bar.incrementProgressBy(2)
        }

        brush_size_seek_bar.apply {
            // Progress 8 is set before max becomes 50; both values fit SeekBar's default range of
            // 0 to 100, so the 8 is kept.
            progress = 8
            max = 50
            setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The brush size is the raw progress, so the canvas gets a width from 0 to 50.
                    drawly.pathBrushSize = progress.toFloat()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }

        setupListeners()
    }

    /**
     * Ties each shape or arrow toggle to its ToolType. Picking one stores it as drawly's
     * remembered shape or arrow tool, unchecks the other toggles in that panel only, and makes it
     * the active tool immediately.
     */
    private fun setupListeners() {
        val tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorAccent))

        with(
            mapOf(
                ToolType.RECTANGLE to semi_toolbox_panel_rectangle,
                ToolType.CIRCLE to semi_toolbox_panel_circle,
                ToolType.TRIANGLE to semi_toolbox_panel_triangle,
                ToolType.STAR to semi_toolbox_panel_star,
                ToolType.LINE to semi_toolbox_panel_line,
                ToolType.ARROW to semi_toolbox_panel_arrow,
                ToolType.DOUBLE_ARROW to semi_toolbox_panel_double_arrow
            )
        ) {
            for ((tool, dialog) in this) {
                dialog.tintColorOn = tint
                dialog.setOnCheckedChangeListener { view, _ ->
                    when (tool) {
                        ToolType.RECTANGLE, ToolType.CIRCLE, ToolType.TRIANGLE, ToolType.STAR -> {
                            drawly.selectedShapesTool = tool
                            uncheckShapesPanelExcept(view)
                        }
                        ToolType.LINE, ToolType.ARROW, ToolType.DOUBLE_ARROW -> {
                            drawly.selectedArrowTool = tool
                            uncheckArrowPanelExcept(view)
                        }
                        else -> Unit
                    }

                    drawly.toolType = tool
                }
            }
        }
    }

    /**
     * The buttons only call drawly; their enabled state is driven by drawly through
     * onUndoAvailable and onRedoAvailable.
     */
    private fun setupUndoRedo() {
        drawly.setUndoRedoListener(this)

        undo_button.setOnClickListener { drawly.undo() }
        redo_button.setOnClickListener { drawly.redo() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_button -> {
                // Disabling first stops a second tap from starting another save while this one
                // runs.
                setSaveEnabled(false)

                // A view with zero width or height has no bitmap to capture, so save is re-enabled
                // instead.
                if (drawly.height > 0 && drawly.width > 0) {
                    presenter?.saveBitmap(drawly.getBitmap().toMaybe())
                } else {
                    setSaveEnabled(true)
                }
            }

            android.R.id.home -> {
                callback?.onPickerDismissed()
            }
        }

        // True is returned for every item, including unknown ones, so none falls through to the
        // activity.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_draw_annotations, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.save_button)?.let {
            if (menuEnabled) it.enable()
            else it.disable()
        }
    }

    /**
     * Keeps the toolbox in step with drawly's selection. Edit and size controls show whenever
     * drawly passes an entity, while syncing the size bar and sliding the toolbox in happen only
     * when that entity reports isSelected.
     */
    private val drawlyCallback = object :
        EventCallback {
        override fun onEntitySelected(entity: Entity?) {
            if (entity != null) {
                if (entity.isSelected) {
                    (entity as? TextEntity)?.let {
                        // Converts the entity's current style into a seek bar position, so the bar
                        // shows the selected text's size.
                        val progress = it.textLayer.style.progressBarValue()
                        text_size_seek_bar.progress = progress
                    }

                    main_toolbox_panel_text.let {
                        // Unchecks every main toggle except the text toggle, which keeps its
                        // current state.
                        uncheckMainPanelExcept(it)

                        val hiddenToolboxPosition = dpToPx(55)
                        if (toolbox.translationY == hiddenToolboxPosition) {
                            toolbox.animate().translationY(dpToPx(0))
                        }
                    }
                }
            }

            applyTextEditVisibility(entity != null)
            applyTextSizeVisibility(entity != null)
        }

        // A tap while something is selected only deselects it; a new default text is added at the
        // tap point only when nothing is selected.
        override fun onSingleTap(event: MotionEvent) {
            if (drawly.selectedEntity != null) {
                drawly.deselectEntity()
            } else {
                addTextAt(getString(R.string.draw_annotations_text_default), event.x, event.y)
            }
        }

        // The entity passed in is ignored; the editor opens only if drawly's current selection is
        // a text entity.
        override fun onEntityDoubleTap(entity: Entity): Unit = showSelectedTextEditor(false)

    }

    /**
     * Unchecks every other child of the main panel and leaves the given view as it is; every child
     * must be a ToggleAppCompatImageView or the cast throws.
     */
    private fun uncheckMainPanelExcept(view: View) {
        (main_toolbox_panel as ViewGroup).children.toMutableList().apply {
            remove(view)
        }.forEach { (it as ToggleAppCompatImageView).setChecked(false) }
    }

    private fun uncheckShapesPanelExcept(view: View) {
        (shapes_semi_toolbox_panel as ViewGroup).children.toMutableList().apply {
            remove(view)
        }.forEach { (it as ToggleAppCompatImageView).setChecked(false) }
    }

    private fun uncheckArrowPanelExcept(view: View) {
        (arrows_semi_toolbox_panel as ViewGroup).children.toMutableList().apply {
            remove(view)
        }.forEach { (it as ToggleAppCompatImageView).setChecked(false) }
    }

    /**
     * Builds a text layer in the picker's current color at the default scale, adds it to drawly
     * and syncs the size bar to it. It then redraws and opens the editor as new text, so Cancel
     * deletes it.
     */
    private fun addTextAt(text: String, x: Float?, y: Float?) {
        val textLayer = TextLayer()
        textLayer.style = LayerState().apply {
            setColor(color_picker.color)
            setTextSize(TextLayer.Defaults.textScale)
        }

        val textEntity = TextEntity(textLayer, drawly.width, drawly.height)
        val progress = textEntity.textLayer.style.progressBarValue()

        drawly.addEntity(textEntity, x, y)
        text_size_seek_bar.progress = progress

        // When either coordinate is missing, the center's y is scaled to 20%; a center at y 500
        // moves to y 100, near the top.
        if (x == null || y == null) {
            val center = textEntity.center
            center.y *= 0.2f
            textEntity.moveCenterTo(center)
        }

        drawly.invalidate()

        showSelectedTextEditor(true)
    }

    /**
     * Compares exact floats, so while an animation is running the toolbox matches neither position
     * and is left alone.
     */
    private fun toggleToolbox() {
        val hiddenToolboxPosition = dpToPx(55)
        val visibleToolboxPosition = dpToPx(0)
        if (toolbox.translationY == hiddenToolboxPosition) {
            toolbox.animate().translationY(visibleToolboxPosition)
        } else if (toolbox.translationY == visibleToolboxPosition) {
            toolbox.animate().translationY(hiddenToolboxPosition)
        }
    }

    /**
     * Public because the LoadImageOn classes call it; the snackbar stays until the user taps its
     * action, which goes back.
     */
    fun showCouldNotLoadImageError() {
        alerts?.showSnackbar(getString(R.string.error_could_not_load_image), Snackbar.LENGTH_INDEFINITE) {
            it.setAction(getString(R.string.draw_annotations_back)) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Does nothing unless the current selection is a text entity; newText is passed on to decide
     * what Cancel does.
     */
    private fun showSelectedTextEditor(newText: Boolean) {
        selectedTextEntity?.run {
            showTextInputDialog(textLayer.text, newText)
        }
    }

    /**
     * Null when nothing is selected or the selection is not text.
     */
    private val selectedTextEntity: TextEntity?
        get() = drawly?.selectedEntity as? TextEntity

    /**
     * Edits are applied live as the user types, so neither button applies the text. OK only closes
     * the dialog and clears drawly's redo stack; Cancel deletes the entity only when it was just
     * added, and typed changes to existing text stay.
     */
    private fun showTextInputDialog(text: String, newText: Boolean) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.draw_annotations_text_dialog_title)
        }

        val editText = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            setText(text.toCharArray(), 0, text.length)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    selectedTextEntity?.run {
                        val newText = s.toString()
                        if (s != textLayer.text) {
                            textLayer.text = newText
                            refresh()

                            drawly.invalidate()
                        }
                    }
                }
            })
        }

        // Adds 16dp of side padding inside the dialog and keeps the EditText's own top and bottom
        // padding.
        val p = dpToPx(16).toInt()
        editText.setPadding(p, editText.paddingTop, p, editText.paddingBottom)

        builder.run {
            setView(editText)
            setPositiveButton(R.string.draw_annotations_ok) { dialog, _ ->
                dialog.cancel()
                drawly.clearRedoStack()
            }
            setNegativeButton(R.string.forms_cancel) { dialog, _ ->
                dialog.cancel()
                if (newText) {
                    drawly.deleteSelectedEntity()
                }
            }
            show()
        }
    }

    /**
     * Uses the system display density, e.g. density 2.75 turns 55dp into 151.25px.
     */
    private fun dpToPx(dp: Int): Float =
        dp * Resources.getSystem().displayMetrics.density

    /**
     * The setter drives the redo button directly: enabled at full alpha, or disabled at half
     * alpha.
     */
    private var redoButtonEnabled: Boolean = false
        set(value) {
            redo_button.isEnabled = value

            val a = if (value) {
                1.0f
            } else {
                0.5f
            }
            redo_button.alpha = a
        }

    /**
     * Works like redoButtonEnabled, but for the undo button.
     */
    private var undoButtonEnabled: Boolean = false
        set(value) {
            undo_button.isEnabled = value

            val a = if (value) {
                1.0f
            } else {
                0.5f
            }
            undo_button.alpha = a
        }
}
