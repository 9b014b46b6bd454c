/*
 * Shows a message box, a send icon and a list of four preset quick replies. onCreateView inflates
 * the layout, looks up the four required child views and wraps them in a ClipboardBinding, then
 * fills the reply list. If any view is absent it throws instead, naming that view. onViewCreated
 * builds the adapter over that same list and sets the send icon's starting visibility. It then
 * attaches text, click and focus listeners that share the binding and the host activity's
 * PostCallListener. onCreateView must run first, because both binding and the list are filled
 * there.
 */
package com.selvolor.reminder.clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ClipboardFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ClipboardBinding
    /**
     * Assigned only in onViewCreated, so it cannot be read while the view is still being created.
     */
    lateinit var adapter: ClipboardAdapter
    private val clipboardItems = ArrayList<QuickReplyItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_messages, container, false)

        // id always holds the view being looked up or the one found missing, so the single throw
        // at the end can name whichever lookup failed.
        var id = R.id.edtMsg
        val messageBox: EditText? = ViewFinder.findChildViewById(view, id)

        if (messageBox != null) {
            val id3 = R.id.icSend
            val sendIcon: AppCompatImageView? = ViewFinder.findChildViewById(view, id3)
            if (sendIcon != null) {
                val id5 = R.id.ivEdit
                val editIcon: ImageView? = ViewFinder.findChildViewById(view, id5)
                if (editIcon != null) {
                    val id7 = R.id.rvClipboard
                    val clipboardList: RecyclerView? = ViewFinder.findChildViewById(view, id7)
                    if (clipboardList != null) {
                        // Reached only when all four views were found; the root cast assumes the
                        // layout's root is a ConstraintLayout and throws ClassCastException
                        // otherwise.
                        binding = ClipboardBinding(view as ConstraintLayout, messageBox, sendIcon, editIcon, clipboardList)
                        val context = requireContext()
                        // Four preset replies from string resources, kept in this order. The list
                        // is passed to the adapter in onViewCreated. A view made again for this
                        // fragment starts from an empty list, so the four are not added twice.
                        clipboardItems.clear()
                        val quickReplyItem = QuickReplyItem()
                        val message = context.getString(R.string.quick_reply_1)
                        quickReplyItem.text = message
                        clipboardItems.add(quickReplyItem)
                        val quickReplyItem2 = QuickReplyItem()
                        val message2 = context.getString(R.string.quick_reply_2)
                        quickReplyItem2.text = message2
                        clipboardItems.add(quickReplyItem2)
                        val quickReplyItem3 = QuickReplyItem()
                        val message3 = context.getString(R.string.quick_reply_3)
                        quickReplyItem3.text = message3
                        clipboardItems.add(quickReplyItem3)
                        val quickReplyItem4 = QuickReplyItem()
                        val message4 = context.getString(R.string.quick_reply_4)
                        quickReplyItem4.text = message4
                        clipboardItems.add(quickReplyItem4)
                        return binding.root

                    } else {
                        id = R.id.rvClipboard
                    }
                } else {
                    // For example, a layout without ivEdit passes the first two checks, lands
                    // here, and the exception then reports the resource name of ivEdit.
                    id = R.id.ivEdit
                }
            } else {
                id = R.id.icSend
            }
        } else {
            id = R.id.edtMsg
        }

        throw  NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvClipboard.layoutManager = LinearLayoutManager(context)
        // The cast throws ClassCastException unless the host activity implements
        // PostCallListener.
        val listener = requireActivity() as PostCallListener
        // The adapter is given the same list instance that onCreateView filled, plus a
        // LoadAlarmsCallback tied to the activity listener and this fragment.
        adapter = ClipboardAdapter(requireContext(), clipboardItems, LoadAlarmsCallback(3, listener, this))
        binding.rvClipboard.setAdapter(adapter)

        // Sets the send icon's starting state. The watcher
        // added below reacts only to later edits.
        if (binding.edtMsg.text.isNullOrEmpty()) {
            binding.icSend.visibility = View.GONE
        } else {
            binding.icSend.visibility = View.VISIBLE
        }

        binding.edtMsg.addTextChangedListener(ClipboardTextWatcher(binding, this))
        // The send click handler gets the binding and the same activity listener the adapter's
        // callback uses.
        binding.icSend.setOnClickListener(DoneClickListener(1, binding, listener))

        // The theme colour is resolved once here and handed to the focus listener.
        binding.edtMsg.setOnFocusChangeListener(ClipboardFocusListener(this, ContextCompat.getColor(requireActivity(),R.color.theme_color_caller)))
    }
}
