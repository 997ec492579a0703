/*
 * Holds a list of Message and shows each one as a row with its content and its arrival time,
 * formatted by DateUtils.formatDateTime. setMessages replaces the whole list and redraws every
 * row.
 */
package br.delon.operadora.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import br.delon.operadora.R;
import br.delon.operadora.auxiliar.Message;
import br.delon.operadora.util.DateUtils;

/**
 * Rows of received push messages: the content and the time it arrived.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

	/**
	 * Kept as given, without a copy. Until a list is set it is null, which getItemCount reports as
	 * zero rows.
	 */
	private List<Message> messages;

	/** Null empties the list. */
	public void setMessages(List<Message> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MessageHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.mensagem_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MessageHolder holder, int position) {
		// Only positions below getItemCount are bound, so messages is non-null here.
		Message message = messages.get(position);
		holder.content.setText(message.getContent());
		holder.receivedAt.setText(DateUtils.formatDateTime(message.getReceivedAt()));
	}

	@Override
	public int getItemCount() {
		return messages == null ? 0 : messages.size();
	}

	/**
	 * Finds the two text views once per row view, so binding does not search the layout again.
	 */
	static class MessageHolder extends RecyclerView.ViewHolder {
		final TextView content;
		final TextView receivedAt;

		MessageHolder(View view) {
			super(view);
			content = (TextView) view.findViewById(R.id.txv_conteudo_mensagem);
			receivedAt = (TextView) view.findViewById(R.id.txv_data_mensagem);
		}
	}
}
