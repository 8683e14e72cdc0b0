package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.EditText;

/**
 * A text bubble sticker: the bubble bitmap with one line of text over it. A tap on the selected
 * bubble opens a dialog to edit the text.
 */
public class TextStickerView extends StickerBase {

    public String text = "Tap to edit";
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OperationListener listener;

    /** color is the text colour; id is not used. */
    public TextStickerView(Context context, int color, long id) {
        super(context);
        textPaint.setColor(color);
        // Centred by default, which gives the text 90% of the bubble's width in drawContent.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setImageResource(int res) {
        setBitmap(BitmapFactory.decodeResource(getResources(), res));
    }

    /**
     * The text is anchored at the bubble's middle and align says where the anchor is on the text:
     * LEFT runs it right of the middle, RIGHT left of it.
     */
    public void setGravity(Paint.Align align) {
        textPaint.setTextAlign(align);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setOperationListener(OperationListener l) {
        listener = l;
    }

    @Override
    void drawContent(Canvas canvas) {
        // Off centre, the text runs from the middle in one direction only, so it gets half the
        // centred room.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The text shrinks until it fits the room its alignment leaves it
        float room = (textPaint.getTextAlign() == Paint.Align.CENTER ? 0.9f : 0.45f) * w;
        // E.g. h = 90 gives size 30. If the text then measures 200 px with 150 px of room, the
        // size drops to 22.5.
        textPaint.setTextSize(h / 3);
        float tw = textPaint.measureText(text);
        if (tw > room) textPaint.setTextSize(h / 3 * room / tw);
        canvas.save();
        // Drawing in bitmap coordinates makes the text move, scale and rotate with the bubble.
        canvas.concat(matrix);
        // This baseline centres the text vertically: h = 90, ascent -24 and descent 6 give y = 54,
        // so the text spans 30 to 60.
        canvas.drawText(text, w / 2, (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        // Restored so that the border and handles drawn next in onDraw are not transformed.
        canvas.restore();
    }

    @Override
    void deleted() {
        listener.onDeleteClick();
    }

    @Override
    void touched() {
        listener.onEdit(this);
        listener.onTop(this);
    }

    @Override
    void tapped() {
        final EditText input = new EditText(getContext());
        input.setText(text);
        new AlertDialog.Builder(getContext()).setTitle("Edit text").setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the text as it was; an empty entry is kept and draws
                        // nothing.
                        text = input.getText().toString();
                        invalidate();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(TextStickerView sticker);

        void onTop(TextStickerView sticker);
    }
}
