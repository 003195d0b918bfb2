package com.cydevia.data.parser;

import com.cydevia.data.parser.exceptions.InvalidExpressionException;
import com.cydevia.data.parser.exceptions.NameNotFoundException;
import com.cydevia.data.parser.exceptions.ParserException;
import com.cydevia.data.parser.node.CharacterNode;
import com.cydevia.data.parser.node.DoubleNode;
import com.cydevia.data.parser.node.FunNode;
import com.cydevia.data.parser.node.IntegerNode;
import com.cydevia.data.parser.node.Node;
import com.cydevia.data.parser.node.StringNode;
import com.cydevia.data.parser.node.VarNode;
import com.cydevia.data.parser.postfixmathcommand.Arithmetic;
import com.cydevia.data.parser.postfixmathcommand.Comparative;
import com.cydevia.data.parser.postfixmathcommand.Equal;
import com.cydevia.data.parser.postfixmathcommand.Logical;
import com.cydevia.data.parser.postfixmathcommand.PostfixMathCommandI;
import com.cydevia.data.parser.postfixmathcommand.UMinus;

import java.util.Stack;

/**
 * Recursive-descent parser over the Scanner's tokens. parse() builds a tree of nodes, operators
 * becoming FunNodes that run the operator commands; getResult() evaluates that tree against the
 * symbol table as it stands at that moment, so column values set after parsing are seen.
 */
public class Parser implements SharedConstants {
	/** Binary operators by precedence, lowest first. Each level groups from the left. */
	private static final int[][] levels = { { tOr }, { tAnd }, { tEqual, tNotEqual },
			{ tLess, tGreater, tLessEqual, tGreaterEqual }, { tPlus, tMinus }, { tMult, tDivide } };

	private Scanner scanner;
	private SymbolTable symTab;
	private FunctionTable funTab;
	private Node root;
	private String status;

	public Parser(Scanner scanner, SymbolTable symTab, FunctionTable funTab) {
		this.scanner = scanner;
		this.symTab = symTab;
		this.funTab = funTab;
	}

	/**
	 * Rewinds the scanner to the start of its buffer, so the same text can be parsed again.
	 */
	public void reset() {
		scanner.reset();
		root = null;
		status = null;
	}

	/**
	 * Parses the whole buffer. The status is "Ok" on success and the error text otherwise.
	 */
	public void parse() {
		try {
			scanner.accept();
			Node node = binary(0);
			if (scanner.getToken() != tEnd)
				throw new InvalidExpressionException("Syntax error at " + scanner.getPosition());
			root = node;
			status = "Ok";
		} catch (ParserException e) {
			root = null;
			status = e.getMessage();
		}
	}

	public String getStatus() {
		return status;
	}

	public Object getResult() throws ParserException {
		if (root == null)
			throw new InvalidExpressionException(status);
		return root.getValue();
	}

	private Node binary(int level) throws ParserException {
		if (level == levels.length)
			return unary();
		Node node = binary(level + 1);
		while (isOperator(level, scanner.getToken())) {
			PostfixMathCommandI command = operator(scanner.getToken());
			scanner.accept();
			node = command(command, new Node[] { node, binary(level + 1) });
		}
		return node;
	}

	private boolean isOperator(int level, int token) {
		for (int i = 0; i < levels[level].length; i++)
			if (levels[level][i] == token)
				return true;
		return false;
	}

	/**
	 * Unary minus binds tighter than the binary operators but looser than '^', which groups from
	 * the right: -2^2 is -4 and 2^3^2 is 2^9.
	 */
	private Node unary() throws ParserException {
		if (scanner.getToken() == tMinus) {
			scanner.accept();
			return command(new UMinus(), new Node[] { unary() });
		}
		Node node = primary();
		if (scanner.getToken() != tPow)
			return node;
		scanner.accept();
		return command(new Arithmetic("^"), new Node[] { node, unary() });
	}

	private Node primary() throws ParserException {
		Node node;
		switch (scanner.getToken()) {
		case tInteger:
			node = new IntegerNode(scanner.getInteger());
			break;
		case tDouble:
			node = new DoubleNode(scanner.getDouble());
			break;
		case tString:
			node = new StringNode(scanner.getString());
			break;
		case tCharacter:
			node = new CharacterNode(scanner.getCharacter());
			break;
		case tLParen:
			scanner.accept();
			node = binary(0);
			expect(tRParen);
			break;
		case tIdent:
			String name = scanner.getSymbolName();
			if (scanner.accept() != tLParen)
				return new VarNode(name, symTab);
			return function(name);
		default:
			throw new InvalidExpressionException("Syntax error at " + scanner.getPosition());
		}
		scanner.accept();
		return node;
	}

	/**
	 * Parses the arguments after "name(". The argument count is checked by the command when it
	 * runs.
	 */
	private Node function(String name) throws ParserException {
		PostfixMathCommandI command = (PostfixMathCommandI) funTab.get(name);
		if (command == null)
			throw new NameNotFoundException("Unknown function: " + name);
		Stack arguments = new Stack();
		if (scanner.accept() != tRParen) {
			arguments.push(binary(0));
			while (scanner.getToken() == tCom) {
				scanner.accept();
				arguments.push(binary(0));
			}
			expect(tRParen);
		}
		scanner.accept();
		return new FunNode(arguments, command);
	}

	private void expect(int token) throws ParserException {
		if (scanner.getToken() != token)
			throw new InvalidExpressionException("Syntax error at " + scanner.getPosition());
	}

	private Node command(PostfixMathCommandI command, Node[] operands) {
		Stack arguments = new Stack();
		for (int i = 0; i < operands.length; i++)
			arguments.push(operands[i]);
		return new FunNode(arguments, command);
	}

	private PostfixMathCommandI operator(int token) {
		switch (token) {
		case tOr:
			return new Logical("||");
		case tAnd:
			return new Logical("&&");
		case tEqual:
			return new Equal();
		case tNotEqual:
			return new Comparative("!=");
		case tLess:
			return new Comparative("<");
		case tGreater:
			return new Comparative(">");
		case tLessEqual:
			return new Comparative("<=");
		case tGreaterEqual:
			return new Comparative(">=");
		case tPlus:
			return new Arithmetic("+");
		case tMinus:
			return new Arithmetic("-");
		case tMult:
			return new Arithmetic("*");
		default:
			return new Arithmetic("/");
		}
	}
}
