// Rev03Activity 가 페이지를 다 읽은 뒤 부른다: 이름이 name 인 앵커를 화면에 보인다
function scrollToElement(name) {
	document.getElementsByName(name)[0].scrollIntoView();
}
